/*
 * Exercises the member-profile screen, the avatar pickers, the skin list and the volume dialog.
 * Each test logs in as alice and opens its screen from the lobby's drawer, either through
 * fromDrawer or through menu and next. Platform services that the screens depend on, such as the
 * document picker and DownloadManager, are played by the test: it registers a resolvable picker
 * and answers the result, and it fetches a queued download and broadcasts its completion. Results
 * are checked in the service's data, the app's resources or the stored settings.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The profile and its avatars, the skins and the volumes. */
public class ProfileJobsTest extends MenuJobsBase {

    /**
     * Logs in as alice and opens the profile screen from the drawer's avatar item.
     */
    private MemberProfileActivity profile() {
        return fromDrawer("alice", R.id.navigation_item_user_avatar, MemberProfileActivity.class);
    }

    /**
     * Profile fields live in user_data_container and are found by tag; waitFor retries until a
     * view with that tag exists.
     */
    private static TextView field(Activity profile, String tag) {
        return waitFor(tag, () -> profile.findViewById(R.id.user_data_container).findViewWithTag(tag));
    }

    private static PokerSpinner spinner(Activity profile, String tag) {
        return waitFor(tag, () -> profile.findViewById(R.id.user_data_container).findViewWithTag(tag));
    }

    /**
     * Edited fields are saved on the server, and the profile shows them when opened again: a
     * state picked after the country changed is one of the new country's states.
     */
    @Test
    public void editedProfileIsSaved() {
        Activity lobby = loginToLobby("alice");
        menu(lobby, R.id.navigation_item_user_avatar);
        MemberProfileActivity profile = next(lobby, MemberProfileActivity.class);
        field(profile, "city").setText("Boston");
        // The state is picked after the country, so it must come from the new country's list
        // (Canada, then Quebec).
        pick(spinner(profile, "country"), "Canada");
        pick(spinner(profile, "state"), "Quebec");
        click(profile, R.id.saveButton);
        // The success text must appear before the screen is closed; the profile is then reopened
        // from the same lobby to read back the saved values.
        waitForText(profile, profile.getString(R.string.profile_updated_msg));
        profile.finish();
        menu(lobby, R.id.navigation_item_user_avatar);
        MemberProfileActivity again = next(lobby, MemberProfileActivity.class);
        assertEquals("Boston", field(again, "city").getText().toString());
        assertEquals("Quebec", spinner(again, "state").getSelectedItem().getValue());
    }

    /** A picture from the gallery becomes the avatar. */
    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        // Registers an activity for the document-picker intent so that it resolves under
        // Robolectric and the gallery button can start it.
        Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ResolveInfo documents = new ResolveInfo();
        documents.activityInfo = new ActivityInfo();
        documents.activityInfo.packageName = "com.android.documentsui";
        documents.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(picker, documents);
        MemberProfileActivity profile = profile();
        // The current avatar is kept so the test can tell when the service's profile holds a
        // different one.
        String before = service().getPokerData().getMemberProfile().getAvatar();
        click(profile, R.id.pickFromGalleryButton);
        // The picker is answered with RESULT_OK and the URI of a test picture, as the system
        // picker would do.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        waitFor("new avatar", () -> !service().getPokerData().getMemberProfile().getAvatar().equals(before));
    }

    /** An avatar picked from the server's set is confirmed and the screen closes. */
    @Test
    public void serverAvatarIsChosen() {
        MemberProfileActivity profile = profile();
        click(profile, R.id.pickFromServerButton);
        PickServerAvatarActivity avatars = next(profile, PickServerAvatarActivity.class);
        // Waits for the first avatar item whose image has loaded, then taps it.
        click(waitFor("avatars", () -> {
            ImageView avatar = avatars.findViewById(R.id.avatar_item_image);
            return avatar != null && avatar.getDrawable() != null ? avatar : null;
        }));
        // The success text appears, and the picker screen finishes itself.
        waitForText(avatars, avatars.getString(R.string.successfully_changed_avatar));
        assertTrue(avatars.isFinishing());
    }

    /** A server skin is downloaded, installed and applied. */
    @Test
    public void skinIsDownloadedAndApplied() throws Exception {
        ChangeSkinActivity skins = fromDrawer("alice", R.id.navigation_item_change_skin, ChangeSkinActivity.class);
        RecyclerView themes = skins.findViewById(R.id.poker_theme_list);
        waitFor("each theme's preview", () -> {
            // Every row must show its preview before a download is tried.
            for (int i = 0; i < themes.getChildCount(); i++) {
                // The list's placeholder row, shown until the themes arrive, has no preview.
                View preview = themes.getChildAt(i).findViewById(R.id.poker_theme_image_wrapper);
                if (preview == null || !preview.isShown()) return false;
            }
            // More than one row rules out the placeholder alone, which would pass the loop above
            // on its own.
            return themes.getChildCount() > 1;
        });
        tap(skins, "Download");
        completeDownload();
        // After installation the Classic row's apply button becomes shown and enabled; the row is
        // the parent of the view found by that text.
        View apply = waitFor("apply", () -> {
            View row = (View) find(skins, "Theme: Classic", true).getParent();
            View button = row.findViewById(R.id.poker_theme_apply);
            return button.isShown() && button.isEnabled() ? button : null;
        });
        click(apply);
        // Applying switches the resources to the "classic" theme and restarts into the lobby.
        assertEquals("classic", skins.getResources().getThemeId());
        assertEquals(LobbyActivity.class.getName(), shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
    }

    /** Plays the system's download service: fetches the one queued download and reports it done. */
    private void completeDownload() throws Exception {
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        waitFor("download queued", () -> shadowOf(downloads).getRequestCount() == 1);
        // The request's id is not known, so ids are tried from 0 upward until one has a request.
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        File file = new File(request.getDestination().getPath());
        // The destination's folders are created first, because Files.copy fails when the parent
        // directory does not exist.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is marked successful before the broadcast, so whatever handles the completion
        // and queries the download sees it finished.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** The volumes set in the dialog are kept once saved. */
    @Test
    public void volumesAreSaved() {
        // The volumes are set by moving the two seek bars and saving; run(100) then lets the save
        // finish before the stored settings are read back.
        Activity lobby = loginToLobby("alice");
        menu(lobby, R.id.navigation_item_sounds);
        MediaVolumeControlDialog volumes = dialog(lobby, MediaVolumeControlDialog.class);
        ((SeekBar) volumes.getDialog().findViewById(R.id.background_seek_bar)).setProgress(20);
        ((SeekBar) volumes.getDialog().findViewById(R.id.other_sounds_seek_bar)).setProgress(70);
        click(volumes.getDialog().findViewById(R.id.save));
        run(100);
        assertEquals(20, ((StockActivity) lobby).getTableSettingsStorage().getBackgroundMusicVolume());
        assertEquals(70, ((StockActivity) lobby).getTableSettingsStorage().getSoundsVolume());
    }
}
