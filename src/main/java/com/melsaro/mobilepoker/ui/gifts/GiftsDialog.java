/*
 * A paged dialog whose pages come from GiftsSectionPagerAdapter. When a gift unlock is reported,
 * it plays the bonus unlock sound and shows a short success toast. The unlock data it receives is
 * not read.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockPagerDialogFragment;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class GiftsDialog extends StockPagerDialogFragment implements GiftUnlockCallback {

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        // The child fragment manager and this dialog's lifecycle tie the page fragments to the
        // dialog.
        return new GiftsSectionPagerAdapter(getChildFragmentManager(), getLifecycle());
    }

    @Override
    public void giftUnlocked(GiftUnlockedData data) {
        getStockActivity().playSound(MediaPlayerController.BONUS_UNLOCK_SOUND);
        PokerToast.showToast(requireContext(), getString(R.string.successfully_unlocked_bonus), Toast.LENGTH_SHORT);
    }

    @Override
    protected int getLayout() {
        return R.layout.gifts_dialog_layout;
    }
}
