/*
 * Plain holder that Gson fills from JSON by field name. Each getter returns the stored list
 * itself, so a caller changing it changes the settings; CountriesFragment copies its list before
 * adding to it. A key missing from the JSON leaves its list null.
 */
package com.mingle.twine.models;

import java.util.List;

/**
 * The choices that the user's channel offers for each profile and search setting.
 */
public class ChannelSettings {

    private List<String> genders;
    private List<AvailableItem> religions;
    private List<AvailableItem> religionSeriousness;
    private List<String> lookingForGenders;
    /**
     * Integer distances, which DistanceFragment shows as plain numbers.
     */
    private List<Integer> lookingForDistances;
    private List<String> countries;
    private List<AvailableItem> ethnicities;

    public List<String> getGenders() {
        return genders;
    }

    public List<AvailableItem> getReligions() {
        return religions;
    }

    public List<AvailableItem> getReligionSeriousness() {
        return religionSeriousness;
    }

    public List<String> getLookingForGenders() {
        return lookingForGenders;
    }

    public List<Integer> getLookingForDistances() {
        return lookingForDistances;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<AvailableItem> getEthnicities() {
        return ethnicities;
    }
}
