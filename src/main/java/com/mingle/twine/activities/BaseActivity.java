/*
 * Screens extend this class. onCreate runs the platform setup and then hands content creation to
 * onCreateContent. finishAfterSave reports success to a waiting caller only when hasStartedFrom
 * says one exists, and that is false unless a subclass overrides it.
 */
package com.mingle.twine.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: subclasses set their content in onCreateContent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first so the activity is ready before subclasses set their
        // content.
        onCreateContent(savedInstanceState);
    }

    protected abstract void onCreateContent(Bundle savedInstanceState);

    /**
     * Whether another screen started this one and waits for its result.
     */
    protected boolean hasStartedFrom() {
        return false;
    }

    protected void setResult(boolean success) {
        // Maps true to RESULT_OK and false to RESULT_CANCELED.
        setResult(success ? RESULT_OK : RESULT_CANCELED);
    }

    protected void finishAfterSave() {
        if (hasStartedFrom()) {
            setResult(true);
        }
        finish();
    }

    /**
     * The toolbar's up arrow acts as back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
