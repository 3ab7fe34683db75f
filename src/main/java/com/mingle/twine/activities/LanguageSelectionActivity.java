/*
 * Lets the user pick the app language from a list and save the choice. onPostCreate reads an
 * optional "started_from" extra, wires the confirm button and fills the list, preselecting the
 * current language. Tapping a row updates selectedIndex and selectedLanguage and redraws the rows.
 * On confirm, a logged-in user's language is saved to the server, stored locally on success, and
 * the screen finishes on completion. Without a user the language is stored locally only.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.mingle.asianmingle.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LanguageSelectionBinding;
import com.mingle.twine.managers.ApiClient;
import com.mingle.twine.managers.DeviceInfo;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.DimensionUtils;
import com.mingle.twine.utils.LanguageUtils;
import com.mingle.twine.utils.PreferenceUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.BackpressureStrategy;

public class LanguageSelectionActivity extends BaseActivity implements View.OnClickListener {

    private LanguageSelectionBinding binding;
    /**
     * These two fields move together. selectedIndex stays 0 when the current language is not found
     * in the list.
     */
    private int selectedIndex;
    private String selectedLanguage;
    private String startedFrom;
    private ArrayAdapter<String> adapter;

    private void setupLanguageList() {
        final String[] languages = LanguageUtils.getSupportedLanguages();
        adapter = new ArrayAdapter<String>(LanguageSelectionActivity.this,
            R.layout.tw_checkable_language_item, languages) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    // A row is inflated only when there is no recycled view. The two child views
                    // are cached in the tag, so recycled rows skip findViewById.
                    convertView = View.inflate(getContext(), R.layout.tw_checkable_language_item, null);
                    holder = new ViewHolder();
                    holder.checkIcon = convertView.findViewById(R.id.imgCheck);
                    holder.label = convertView.findViewById(R.id.tvContent);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                String item = getItem(position);
                holder.label.setText(LanguageUtils.getDisplayName(item));
                // A row's look follows the ListView's checked state rather than selectedIndex.
                // Unchecked rows use INVISIBLE instead of GONE, so the icon keeps its space and
                // row text does not shift.
                if (binding.languageList.isItemChecked(position)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.label.setAlpha(1f);
                } else {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                    holder.label.setAlpha(0.5f);
                }
                return convertView;
            }

            class ViewHolder {

                View checkIcon;
                TextView label;
            }
        };
        binding.languageList.setAdapter(adapter);
        binding.languageList.setOnItemClickListener(
            (parent, view, position, id) -> onLanguageItemSelected(languages, parent, view, position, id));
        selectedLanguage = LanguageUtils.getCurrentLanguage(LanguageSelectionActivity.this);
        for (int i = 0; i < languages.length; i++) {
            // Null entries are skipped so that equals is never called on null.
            if (languages[i] == null) {
                continue;
            }
            if (languages[i].equals(selectedLanguage)) {
                selectedIndex = i;
                // The scroll is posted so it runs after the list has taken the adapter. The target
                // row is checked and placed 30dp below the top.
                binding.languageList.post(() -> scrollToSelectedLanguage());
                break;
            }
        }
    }

    private void onLanguageItemSelected(String[] languages, AdapterView<?> parent,
        View view, int position, long id) {
        selectedIndex = position;
        selectedLanguage = languages[position];
        adapter.notifyDataSetChanged();
    }

    private void scrollToSelectedLanguage() {
        binding.languageList.setItemChecked(selectedIndex, true);
        binding.languageList.setSelectionFromTop(selectedIndex,
            DimensionUtils.dpToPx(LanguageSelectionActivity.this, 30));
    }

    /**
     * On failure the screen stays open, because finishAfterSave runs only from the completion
     * callback.
     */
    private void onSaveError(Throwable error) throws Exception {
        setResult(false);
    }

    /**
     * Completion arrives only after onSaveSuccess, so the language is already stored locally
     * before the screen finishes.
     */
    private void onSaveComplete() throws Exception {
        finishAfterSave();
    }

    private void onSaveSuccess(User user) throws Exception {
        LanguageUtils.saveLanguage(LanguageSelectionActivity.this, selectedLanguage);
        TwineApplication.getInstance().setLanguage(selectedLanguage);
        PreferenceUtils.setLanguageSetupPending(false);
    }

    @Override
    protected boolean hasStartedFrom() {
        // The extra's value does not matter; only whether it was present.
        return startedFrom != null;

    }

    @Override
    public AppCompatDelegate getDelegate() {
        try {
            return super.getDelegate();
        } catch (Throwable e) {
            // Restore the window callback and retry
            getWindow().setCallback(this);
            // This second attempt is not guarded, so if it fails too, the error propagates.
            return super.getDelegate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.confirmButton) {
            User user = SessionManager.getInstance().getUser();
            if (user != null) {
                // The device id is attached to the user before the save request.
                user.setDeviceId(
                    DeviceInfo.getInstance().getDeviceId(getApplicationContext()));
                user.setLanguage(selectedLanguage);
                // The subscription is disposed at ON_DESTROY, so callbacks never reach a destroyed
                // screen. The empty error consumer stops RxJava from raising an unhandled-error
                // exception, since doOnError already handles the failure.
                ApiClient.getInstance().saveUser(user.getId(), user)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnError(error -> onSaveError(error))
                    .doOnComplete(() -> onSaveComplete())
                    .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onSaveSuccess, e -> {
                    });
            } else {
                // With no user there is no server call and no finish, so the screen stays open
                // after saving locally.
                LanguageUtils.saveLanguage(LanguageSelectionActivity.this, selectedLanguage);
                TwineApplication.getInstance().setLanguage(selectedLanguage);
                PreferenceUtils.setLanguageSetupPending(false);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // startedFrom stays null when the intent carries no extras.
            startedFrom = intent.getStringExtra("started_from");
        }
        binding.confirmButton.setOnClickListener(LanguageSelectionActivity.this);
        // This runs after onCreate, so it can use the binding created in onCreateContent.
        setupLanguageList();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Bail out when the app's resources are missing
        try {
            // The drawable lookup acts as a probe. If it throws, the layout is never inflated and
            // the screen closes after the toast.
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(LanguageSelectionActivity.this,
                "You should install the app from Google Play Store.",
                Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
    }

}
