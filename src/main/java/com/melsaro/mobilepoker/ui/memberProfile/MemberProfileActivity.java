/*
 * Shows the member's profile as a form built from the server's element list and sends the edited
 * values back. The form adds a text field or spinner for each element. Edits collect in the shared
 * updateProfileData object. On a fresh start, initControllers seeds it from the server profile,
 * using the shouldSetData flag set in initActivityViews. After recreation it is refilled from the
 * saved Bundle, and after a successful save from the server's reply. Text fields record their
 * validation failures by element name, and the save button stays disabled while any are recorded.
 * A gallery avatar is held until the game service is alive, then uploaded once.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData.Element;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.UpdateProfileRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.State;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class MemberProfileActivity extends StockActivity implements UpdateProfileCallback {

    private static final String TAG = "MemberProfileActivity";
    /**
     * Bundle key under which updateProfileData is kept across recreation.
     */
    private static final String KEY_UPDATE_PROFILE_KEY = TAG + "_update_profile_key";
    /**
     * Request code given to the image picker and checked again in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_PICK_FILE = 0;

    /**
     * Avatar picked from the gallery that has not been sent yet; sendAvatarUploadRequest clears it
     * after sending.
     */
    private Bitmap avatarBitmap = null;

    private AppCompatImageView userAvatar;
    private PokerButton saveButton;
    private PokerButton pickFromGalleryButton;
    private PokerButton pickFromServerButton;
    private LinearLayout container;
    private ProgressBar progressBar;
    /**
     * Server HTTP base address, used to resolve the avatar image path.
     */
    private String serverUrl;
    /**
     * True only when the activity starts without saved state; only then does the server profile
     * overwrite updateProfileData.
     */
    private boolean shouldSetData;

    /**
     * Element names of text fields whose last check failed; the save button is enabled only while
     * this set is empty.
     */
    private final HashSet<String> viewsWithErrors = new HashSet<>();

    /**
     * Kept final because restore and every field listener write into this one instance; new data
     * is merged in with update().
     */
    private final UpdateProfileData updateProfileData = new UpdateProfileData();

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        shouldSetData = savedInstanceState == null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_UPDATE_PROFILE_KEY, updateProfileData);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key may be absent, giving null; restored data is merged into the existing instance
        // instead of replacing it.
        Serializable data = savedInstanceState.getSerializable(KEY_UPDATE_PROFILE_KEY);
        if (data != null) {
            updateProfileData.update((UpdateProfileData) data);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_member_profile;
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);

        serverUrl = pokerData.getServerConfigData().getServerHttp();

        // Skipped after recreation so restored, unsaved edits are not overwritten by the server
        // copy.
        if (shouldSetData) {
            updateProfileData.update(pokerData.getMemberProfile());
        }

        initViews();
        initAvatarButtonsVisibility(pokerData.getSettings());
        // Field contents come from updateProfileData, not the raw profile, so restored edits
        // reappear.
        updateViews(pokerData.getMemberProfile(), pokerData.getCountries());

        // The picked image comes back through onActivityResult.
        pickFromGalleryButton.setOnClickListener(v -> ImageUtil.openImagePicker(MemberProfileActivity.this, ACTIVITY_REQUEST_PICK_FILE));

        pickFromServerButton.setOnClickListener(v -> startPokerActivity(
                PokerActivityCreator.create(this, PickServerAvatarActivity.class)
        ));

        saveButton.setOnClickListener(v -> onSave());
    }

    @Override
    public void onProfileUpdated(MemberProfileMessageData memberProfileData, List<Country> countries) {
        progressBar.setVisibility(View.GONE);
        updateProfileData.update(memberProfileData);
        updateViews(memberProfileData, countries);
        PokerToast.showToast(this, getString(R.string.profile_updated_msg), Toast.LENGTH_LONG);
    }

    @Override
    public void onAvatarUpload(boolean shouldApproveAvatar) {
        // The toast is shown only when the flag is false; when it is true nothing is shown.
        if(!shouldApproveAvatar) {
            PokerToast.showToast(this, getString(R.string.profile_avatar_waiting_approve_msg), Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (requestCode == ACTIVITY_REQUEST_PICK_FILE && resultCode == RESULT_OK) {
            avatarBitmap = ImageUtil.getImageFromIntent(this, data);
            // If the service is not alive yet, the bitmap stays pending and onGameServiceConnected
            // sends it.
            sendAvatarUploadRequest();
        }
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Sends any avatar that was picked while the service was down; does nothing if none is
        // pending.
        sendAvatarUploadRequest();
    }

    private void sendAvatarUploadRequest() {
        if (isGameServiceAlive() && avatarBitmap != null) {
            sendMessage(AvatarUploadRequest.create(avatarBitmap));
            // Clearing it keeps a later reconnect from uploading the same image again.
            avatarBitmap = null;
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.member_profile);
    }

    private void initViews() {
        progressBar = findViewById(R.id.update_progressBar);
        userAvatar = findViewById(R.id.user_avatar);
        saveButton = findViewById(R.id.saveButton);
        pickFromGalleryButton = findViewById(R.id.pickFromGalleryButton);
        pickFromServerButton = findViewById(R.id.pickFromServerButton);
        container = findViewById(R.id.user_data_container);
    }

    /**
     * Server settings decide which avatar sources are offered; if both flags are false, neither
     * button is shown.
     */
    private void initAvatarButtonsVisibility(SettingsData settingsData) {
        pickFromServerButton.setVisibility(
                settingsData.shouldUseServerAvatars() ? View.VISIBLE : View.GONE);

        pickFromGalleryButton.setVisibility(
                settingsData.shouldUseLocalAvatarUpload() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the avatar and save button visibility, then walks the form elements and skips null
     * entries and any element whose tag already exists in the container. STATE is never built here
     * directly; it is added along with COUNTRY. COUNTRY becomes a spinner only when a country list
     * is present. Every other element becomes a text field.
     */
    private void updateViews(MemberProfileMessageData memberProfileData, List<Country> countries) {
        Drawable defaultAvatar = ResourcesCompat.getDrawable(getResources(), R.drawable.avatar_default, getTheme());
        ImageUtil.setAvatarImage(memberProfileData.getAvatar(), serverUrl, userAvatar, defaultAvatar);

        saveButton.setVisibility(getSaveButtonVisibility(memberProfileData));

        // The index counts every entry, including null, COUNTRY and STATE entries, so
        // IME_ACTION_DONE goes only to a text field at the final index.
        final int lastPosition = memberProfileData.getProfileFormElements().size() - 1;
        for (int i = 0; i < memberProfileData.getProfileFormElements().size(); i++) {
            ProfileFormElementData profileFormElementData = memberProfileData.getProfileFormElements().get(i);

            if (profileFormElementData != null) {
                Element element = profileFormElementData.getElement();
                if ((container.findViewWithTag(element.getElementName()) == null) && (element != Element.STATE)) {
                    if (element == Element.COUNTRY) {
                        if (countries != null && !countries.isEmpty()) {
                            // When the stored code is not in the list, getCountryForCode returns a
                            // fresh Country, and selection ends up -1 unless its name matches a
                            // listed name.
                            Country currentCountry = getCountryForCode(updateProfileData.getCountry(), countries);
                            List<String> countryNames = getCountryNames(countries);
                            int selection = countryNames.indexOf(currentCountry.getName());

                            State currentState;
                            // Fallback: the first country and its first state are written into
                            // updateProfileData so the saved data matches what the spinner shows.
                            // For example, an unknown code with three countries gives selection 0
                            // and countries.get(0).
                            if (selection == -1) {
                                selection = 0;
                                currentCountry = countries.get(0);
                                updateProfileData.setCountry(currentCountry.getCode());
                                currentState = currentCountry.getFirstState();
                                updateProfileData.setState(currentState.getCode());
                            } else {
                                // An unknown stored state code yields a fresh State, and
                                // makeStateSpinner then looks up that State's name.
                                currentState = getStateForCode(updateProfileData.getState(), currentCountry.getStateList());
                            }

                            PokerSpinner spinner = makeSpinnerView(Element.COUNTRY, countryNames, selection);
                            // Every country selection rebuilds the state spinner and resets the
                            // stored state.
                            spinner.setOnItemSelectedListener((index, view) -> updateSpinnerViews(spinner, countries));

                            container.addView(spinner);

                            List<State> stateList = currentCountry.getStateList();
                            // Countries without states get no state spinner; it appears later if a
                            // country with states is chosen.
                            if (!stateList.isEmpty()) {
                                PokerSpinner spinnerRegion = makeStateSpinner(currentState, stateList);
                                container.addView(spinnerRegion);
                            }
                        }
                    } else {
                        container.addView(makeView(profileFormElementData, i == lastPosition, updateProfileData.getData(element)));
                    }
                }
            }
        }

        // makeView has already recorded failures of pre-filled values, so save can start out
        // disabled.
        saveButton.setEnabled(viewsWithErrors.isEmpty());
    }

    /**
     * Finds the selected country by its display name and stores its code and first state. The
     * state spinner is then removed, refilled, or inserted depending on whether the country has
     * states and whether the spinner exists.
     */
    private void updateSpinnerViews(PokerSpinner countrySpinner, List<Country> countries) {
        Country currentCountry = getCountryForName(countrySpinner.getSelectedItem().getValue(), countries);
        List<State> stateList = currentCountry.getStateList();
        State firstState = currentCountry.getFirstState();
        String regionTag = Element.STATE.getElementName();
        String countryTag = Element.COUNTRY.getElementName();

        updateProfileData.setCountry(currentCountry.getCode());
        // Any selection, even of the same country again, resets the state to the country's first
        // one.
        updateProfileData.setState(firstState.getCode());

        if (stateList.isEmpty()) {
            container.removeView(container.findViewWithTag(regionTag));
        } else {
            PokerSpinner regionSpinner = container.findViewWithTag(regionTag);
            if (regionSpinner != null) {
                regionSpinner.setStringItems(getStateNames(stateList));
                // The listener is replaced because the old one looks names up in the previous
                // country's state list.
                regionSpinner.setOnItemSelectedListener((index, element) -> updateProfileData.setData(Element.STATE,
                        getStateForName(regionSpinner.getSelectedItem().getValue(), stateList).getCode()));
            } else {
                PokerSpinner regionSpinnerNew = makeStateSpinner(firstState, stateList);
                // Inserting at the country spinner's index plus one keeps the state spinner
                // directly below it.
                container.addView(regionSpinnerNew, container.indexOfChild(container.findViewWithTag(countryTag)) + 1);
            }
        }
    }

    private List<String> getStateNames(List<State> stateList) {
        List<String> stringList = new ArrayList<>();
        for (State state : stateList) {
            stringList.add(state.getName());
        }

        return stringList;
    }

    private List<String> getCountryNames(List<Country> countryList) {
        List<String> stringList = new ArrayList<>();
        for (Country country : countryList) {
            stringList.add(country.getName());
        }

        return stringList;
    }

    /**
     * The lookup helpers scan linearly, return the first match, and return a new empty object
     * instead of null when nothing matches.
     */
    private Country getCountryForCode(String countryCode, List<Country> countryList) {
        for (Country country : countryList) {
            if (country.getCode().equals(countryCode)) {
                return country;
            }
        }

        return new Country();
    }

    private Country getCountryForName(String countryName, List<Country> countryList) {
        for (Country country : countryList) {
            if (country.getName().equals(countryName)) {
                return country;
            }
        }

        return new Country();
    }

    private State getStateForName(String name, List<State> stateList) {
        for (State state : stateList) {
            if (state.getName().equals(name)) {
                return state;
            }
        }

        return new State();
    }

    private State getStateForCode(String stateCode, List<State> stateList) {
        for (State state : stateList) {
            if (state.getCode().equals(stateCode)) {
                return state;
            }
        }

        return new State();
    }

    private PokerSpinner makeStateSpinner(State currentState, List<State> stateList) {
        Element elementState = Element.STATE;
        List<String> stateNames = getStateNames(stateList);
        // indexOf gives -1 when the name is absent, and that value is passed on to setSelection
        // unchanged.
        int position = stateNames.indexOf(currentState.getName());
        PokerSpinner spinnerState = makeSpinnerView(elementState, stateNames, position);
        spinnerState.setOnItemSelectedListener((index, element) -> {
            // Maps the shown name back to a code; with duplicate names within one country, the
            // first match wins.
            String stateCode = getStateForName(spinnerState.getSelectedItem().getValue(), stateList).getCode();
            updateProfileData.setData(elementState, stateCode);
        });
        return spinnerState;
    }

    private PokerSpinner makeSpinnerView(Element element, List<String> items, int position) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_normal);

        PokerSpinner pokerSpinnerView = new PokerSpinner(this);
        pokerSpinnerView.setLayoutParams(layoutParams);
        pokerSpinnerView.setPadding(pokerSpinnerView.getPaddingLeft(),
                (int) getResources().getDimension(R.dimen.view_padding_8),
                pokerSpinnerView.getPaddingRight(),
                (int) getResources().getDimension(R.dimen.view_padding_8));
        // The tag is the element name, which updateViews, updateSpinnerViews and the text callback
        // use to find views or elements.
        pokerSpinnerView.setTag(element.getElementName());
        pokerSpinnerView.setStringItems(items);
        pokerSpinnerView.setSelection(position);

        return pokerSpinnerView;
    }

    /**
     * Builds a text field for one element. It is enabled only if the element is writable and
     * prefilled from updateProfileData. It is checked once now and again each time it loses focus.
     */
    private PokerEditText makeView(final ProfileFormElementData profileFormElementData, boolean lastElement, String data) {
        final Element element = profileFormElementData.getElement();
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_normal);

        PokerEditText pokerEditText = new PokerEditText(this);
        pokerEditText.setLayoutParams(layoutParams);
        pokerEditText.setTag(element.getElementName());
        pokerEditText.setEnabled(profileFormElementData.isWritable());
        pokerEditText.setHint(element.getHint());
        pokerEditText.setText(data);
        pokerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        pokerEditText.setImeOptions(lastElement ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // Checks run only on focus loss. A valid value is stored and its name dropped from the
        // error set; an invalid one is flagged and recorded.
        pokerEditText.setOnFocusChangeListener((v, hasFocus) -> {
            String errorMessage = getInvalidInputError(profileFormElementData, pokerEditText.getNonNullText());
            if (!hasFocus && errorMessage != null) {
                pokerEditText.setError(errorMessage);
                viewsWithErrors.add(element.getElementName());
            } else if (!hasFocus) {
                updateProfileData.setData(element, pokerEditText.getNonNullText());
                viewsWithErrors.remove(element.getElementName());
            }

            saveButton.setEnabled(viewsWithErrors.isEmpty());
        });
        pokerEditText.setFocusable(true);
        pokerEditText.setFocusableInTouchMode(true);
        // Checking up front means an invalid pre-filled value, or an empty mandatory one, blocks
        // save before the user touches the field.
        String errorMessage = getInvalidInputError(profileFormElementData, pokerEditText.getNonNullText());
        if (errorMessage != null) {
            pokerEditText.setError(errorMessage);
            viewsWithErrors.add(element.getElementName());
        }
        // Every keystroke is stored, invalid text included. The error set is not updated here, so
        // a corrected value re-enables save only after the field loses focus.
        pokerEditText.setOnTextChangeCallback((s, start, before, count) -> {
            updateProfileData.setData(Element.getByName(pokerEditText.getTag().toString()), s.toString());
            saveButton.setEnabled(viewsWithErrors.isEmpty());
        });
        return pokerEditText;
    }

    /**
     * Visible when at least one entry is non-null, not UNKNOWN and writable; an empty list gives
     * GONE.
     */
    private int getSaveButtonVisibility(MemberProfileMessageData memberProfileData) {
        boolean shouldShowSaveButton = false;
        for (ProfileFormElementData profileFormElementData : memberProfileData.getProfileFormElements()) {
            if (profileFormElementData != null && profileFormElementData.getElement() != Element.UNKNOWN && profileFormElementData.isWritable()) {
                shouldShowSaveButton = true;
                break;
            }
        }

        return shouldShowSaveButton ? View.VISIBLE : View.GONE;
    }

    /**
     * Sends updateProfileData as it stands; the progress bar stays visible until onProfileUpdated
     * hides it.
     */
    private void onSave() {
        progressBar.setVisibility(View.VISIBLE);
        sendMessage(UpdateProfileRequest.updateProfile(updateProfileData));
    }

    /**
     * Returns an error message or null. Date of birth checks run first, then the regex, then the
     * mandatory-empty check. Only the first failure is reported.
     */
    private String getInvalidInputError(ProfileFormElementData elementData, String data) {
        Pattern pattern = Pattern.compile(elementData.getRegex());
        Element element = elementData.getElement();

        if (element == Element.DATE_BIRTH && !TextUtils.isEmpty(data)) {
            try {
                // Birth dates are read as day/month/year; a ParseException skips the date checks
                // entirely.
                DateFormat converter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                Date date = converter.parse(data);
                calendar.setTime(date);
                int convertDate = Integer.parseInt(formatter.format(date));
                int currentDate = Integer.parseInt(formatter.format(new Date()));
                // Both dates become yyyyMMdd integers. The month-day part stays under 10000, so
                // integer division gives whole years. A birthday one day away leaves a difference
                // like 179999, which gives 17.
                int age = (currentDate - convertDate) / 10000;

                // Years before 1900 are rejected before age is considered.
                if (calendar.get(Calendar.YEAR) < 1900) {
                    return getString(R.string.invalid_year);
                }

                if (age < 18) {
                    return getString(R.string.not_of_age);
                }
            } catch (ParseException e) {
                // unparseable date: left to the regex and mandatory checks below
            }
        }

        // The regex must match the whole value, and an empty regex disables this check. If the
        // regex rejects empty text, an empty mandatory field gets the format error instead of the
        // empty error.
        if (!elementData.getRegex().isEmpty() && !pattern.matcher(data).matches()) {
            return getFormatError(element);
        } else if (elementData.isMandatory() && data.isEmpty()) {
            return getEmptyError(element);
        }

        return null;
    }

    /**
     * Both messages put the element's hint text into a format string.
     */
    public String getFormatError(Element element) {
        return getString(R.string.profile_element_format_error_message, getString(element.getHint()));
    }

    public String getEmptyError(Element element) {
        return getString(R.string.profile_element_empty_error_message, getString(element.getHint()));
    }
}
