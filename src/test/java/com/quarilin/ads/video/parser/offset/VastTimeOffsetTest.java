/*
 * Checks that VastTimeOffset survives a Parcel round trip. roundTrip writes the offset, rewinds
 * the parcel and rebuilds the offset through CREATOR. The test compares unit and value for a
 * percent offset and for one whose unit is null.
 */
package com.quarilin.ads.video.parser.offset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastTimeOffsetTest {

    private static VastTimeOffset roundTrip(VastTimeOffset offset) {
        Parcel parcel = Parcel.obtain();
        offset.writeToParcel(parcel, 0);
        // Rewinding to 0 makes CREATOR read from the start of what was written instead of from its
        // end.
        parcel.setDataPosition(0);
        return VastTimeOffset.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void parcelKeepsUnitOrNoUnitAndValue() {
        VastTimeOffset percents = roundTrip(
            new VastTimeOffset(VastTimeOffset.OffsetUnit.PERCENTS, 25f));
        assertEquals(VastTimeOffset.OffsetUnit.PERCENTS, percents.getUnit());
        assertEquals(25f, percents.getValue(), 0f);

        VastTimeOffset noUnit = roundTrip(new VastTimeOffset(null, 1.5f));
        assertNull(noUnit.getUnit());
        assertEquals(1.5f, noUnit.getValue(), 0f);
    }
}
