/*
 * Shows a horizontal row with a caption label, an optional flexible spacer and a tappable text
 * view that displays the current choice with a down-arrow. Tapping anywhere on the row opens a
 * PopupWindow that holds a ListView of the items. The items list is shared by reference with the
 * list's ArrayAdapter, so the item setters refill it in place and then notify the adapter.
 * selectedIndex is the single selection state: the setters and setSelection only update the
 * displayed text, and only a tap in the popup list updates text and logo and then calls the
 * OnItemSelectedListener.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PokerSpinner extends LinearLayout {
    /**
     * Backing list handed to the adapter in createAdapter; it must be changed in place and never
     * replaced, or the drop-down would keep showing the old list.
     */
    private final ArrayList<PokerSpinnerItem> items = new ArrayList<>();
    private ListView listView;
    private AppCompatTextView label;
    private AppCompatTextView spinnerText;
    /**
     * Recreated on every tap of the row and dismissed by the list's item click handler; null until
     * the first tap.
     */
    private PopupWindow popupWindow;
    /**
     * Index into items; kept when items are replaced if it is still in range, otherwise reset to 0
     * in addItemsInternal.
     */
    private int selectedIndex = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public PokerSpinner(final Context context) {
        super(context);
        init(context, null);
    }

    public PokerSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PokerSpinner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Replaces all items with the given ones; the current selection is kept if its index still
     * exists in the new list.
     */
    public <T extends PokerSpinnerItem> void setItems(final List<T> items) {
        addItemsInternal(items);
    }

    /**
     * Wraps each string in an item whose id is its position, so "A", "B" get ids 0 and 1, with no
     * logo.
     */
    public void setStringItems(final String... items) {
        final ArrayList<PokerSpinnerItem> spinnerItems = new ArrayList<>();
        int i = 0;
        for (final String item : items) {
            spinnerItems.add(new PokerSpinnerItem(i, item, null));
            i++;
        }

        addItemsInternal(spinnerItems);
    }

    public void setStringItems(final List<String> items) {
        final ArrayList<PokerSpinnerItem> spinnerItems = new ArrayList<>();
        int i = 0;
        for (final String item : items) {
            spinnerItems.add(new PokerSpinnerItem(i, item, null));
            i++;
        }

        addItemsInternal(spinnerItems);
    }

    public void setLabelText(final int resourceId) {
        setLabelText(getContext().getString(resourceId));
    }

    public void setLabelText(final CharSequence text) {
        label.setText(text);
    }

    /**
     * Shows the item at index without calling the listener; index must be within the current items
     * or items.get throws.
     */
    public void setSelection(final int index) {
        selectedIndex = index;
        spinnerText.setText(items.get(selectedIndex).getValue(getContext()));
    }

    /**
     * Throws when no items have been set, since index 0 does not exist then.
     */
    public PokerSpinnerItem getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void init(final Context context, final AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The super constructor applied any XML padding to the row; it is cleared here and applied
        // to the spinner text in setUpSpinner instead, so the label sits flush.
        setPadding(0, 0, 0, 0);

        addView(setUpLabel());

        if (shouldPushSpinnerToEnd(attrs)) {
            // push spinner to end of parent view
            final View dummy = new View(getContext());
            // Zero width with weight 1 makes this spacer take all leftover width, pushing the
            // spinner text to the end of the row.
            final LayoutParams dummyParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            dummy.setLayoutParams(dummyParams);
            addView(dummy);
        }

        // The spinner text must exist before createDropDown, whose handlers write to it, and the
        // list view built there must exist before any item setter, which notifies its adapter.
        addView(setUpSpinner(context, attrs));
        createDropDown();
    }

    /**
     * Reads pushSpinnerToEnd from the PokerSpinner styleable. It is false when unset or when
     * attrs is null.
     */
    private boolean shouldPushSpinnerToEnd(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PokerSpinner);
        final boolean result = a.getBoolean(R.styleable.PokerSpinner_pushSpinnerToEnd, false);
        a.recycle();
        return result;
    }

    private AppCompatTextView setUpLabel() {
        label = new AppCompatTextView(getContext());
        final float textSize = getResources().getDimension(R.dimen.text_size_medium);
        // Label text is 90% of the medium size, e.g. 40 px becomes 36 px.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - (textSize / 10.0F));
        label.setGravity(Gravity.CENTER_VERTICAL);
        return label;
    }

    private AppCompatTextView setUpSpinner(final Context context, final AttributeSet attrs) {
        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        // The ripple background goes on the whole row, matching the click listener that
        // createDropDown sets on the row.
        setBackgroundResource(typedValue.resourceId);

        final Drawable dropDownIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_keyboard_arrow_down, getContext().getTheme());
        final int textSize = (int) getResources().getDimension(R.dimen.text_size_medium);

        // get view padding defined from xml
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
        });
        // Indexes 0 to 3 follow the order of the attribute array above; an attribute that is
        // absent gives 0.
        final int paddingLeft = a.getDimensionPixelOffset(0, 0);
        final int paddingTop = a.getDimensionPixelOffset(1, 0);
        final int paddingRight = a.getDimensionPixelOffset(2, 0);
        final int paddingBottom = a.getDimensionPixelOffset(3, 0);
        a.recycle();

        spinnerText = new AppCompatTextView(getContext());
        // The arrow sits in the end slot; setCompoundDrawableLeft later fills only the start slot
        // and keeps the others.
        spinnerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDownIcon, null);
        spinnerText.setCompoundDrawablePadding(20);
        spinnerText.setGravity(Gravity.CENTER_VERTICAL);
        spinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        spinnerText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        return spinnerText;
    }

    private ArrayAdapter<PokerSpinnerItem> createAdapter() {
        // Passing items directly makes the adapter read the same list that addItemsInternal
        // refills.
        return new ArrayAdapter<PokerSpinnerItem>(getContext(), android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
                // Reuses the default single-line TextView, overwrites its text so string and
                // resource items both show their resolved value, and starts an asynchronous logo
                // load into its start drawable.
                final TextView dropDownText = (TextView) super.getView(position, convertView, parent);
                final PokerSpinnerItem item = getItem(position);
                dropDownText.setGravity(Gravity.CENTER);
                dropDownText.setText(item.getValue(getContext()));
                ImageUtil.setCompoundDrawableLeft(item.logoUrl, dropDownText);
                return dropDownText;
            }

            @NonNull
            @Override
            public View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent) {
                // Drop-down rows are built through the same getView path, so both kinds of row
                // look alike.
                final TextView dropDownText = (TextView) super.getView(position, convertView, parent);
                final PokerSpinnerItem item = getItem(position);
                dropDownText.setGravity(Gravity.CENTER);
                dropDownText.setText(item.getValue(getContext()));
                ImageUtil.setCompoundDrawableLeft(item.logoUrl, dropDownText);
                return dropDownText;
            }
        };
    }

    private <T extends PokerSpinnerItem> void addItemsInternal(final List<T> items) {
        this.items.clear();
        this.items.addAll(items);

        // With an empty list the displayed text is left as it was.
        if (!this.items.isEmpty()) {
            // reset on list changed
            if (selectedIndex >= items.size()) {
                // For example, index 4 with a new list of 3 items falls back to the first item.
                selectedIndex = 0;
            }

            final PokerSpinnerItem selectedOption = this.items.get(selectedIndex);
            spinnerText.setText(selectedOption.getValue(getContext()));
            ImageUtil.setCompoundDrawableLeft(selectedOption.logoUrl, spinnerText);
        }

        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private void createDropDown() {
        listView = new ListView(getContext());
        listView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_background, getContext().getTheme()));
        listView.setAdapter(createAdapter());

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed first; popupWindow is non-null here because the list is shown only inside
            // it.
            popupWindow.dismiss();
            selectedIndex = position;
            final PokerSpinnerItem element = items.get(selectedIndex);

            // Shows the literal text when present, otherwise resolves textId unless it is 0.
            if (element.text != null) {
                spinnerText.setText(element.text);
            } else if (element.textId != 0) {
                spinnerText.setText(getResources().getString(element.textId));
            }

            ImageUtil.setCompoundDrawableLeft(element.logoUrl, spinnerText);

            // Only a tap reaches the listener, and only after the display has been updated.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedIndex, element);
            }
        });

        setOnClickListener(view -> {
            popupWindow = new PopupWindow(getContext());
            // No window background, so the list's own dialog background is what gets drawn.
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setContentView(listView);
            popupWindow.setTouchable(true);
            // Focusable plus outside-touchable lets a tap outside the popup close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Widest natural row width plus 20 px of slack; with no items this is 20.
            final int viewWidth = measureContentWidth(listView.getAdapter()) + 20;
            final int lblWidth = spinnerText.getWidth();
            final int xOffset;

            // if child view is the smallest
            if (viewWidth < lblWidth) {
                // E.g. rows needing 200 px under a 300 px text give a 300 px wide popup aligned to
                // the text's left edge.
                xOffset = 0;

                // set popup view width to same as label
                popupWindow.setWidth(lblWidth);
            } else {
                // to make view has same center of parent textview (otherwise it will aligned in its center)
                xOffset = (viewWidth - lblWidth) / 2;
                // E.g. 420 px rows under a 300 px text give xOffset 60, so showing at -60 centres
                // the popup under the text.
                popupWindow.setWidth(viewWidth);
            }

            popupWindow.showAsDropDown(spinnerText, -xOffset, 0);
        });
    }

    private int measureContentWidth(final ListAdapter listAdapter) {
        // UNSPECIFIED specs let each row report its natural size, unconstrained by any parent.
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int numAdapterItems = listAdapter.getCount();
        int maxWidth = 0;
        int itemType = 0;

        View itemView = null;
        // parent used for measuring adapter views
        FrameLayout itemWrapperView = null;

        for (int i = 0; i < numAdapterItems; i++) {
            final int positionType = listAdapter.getItemViewType(i);
            // A row of another view type cannot be recycled, so the reused view is dropped when
            // the type changes.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            // Created once and only passed as the parent so getView can build layout params; rows
            // are never added to it.
            if (itemWrapperView == null) {
                itemWrapperView = new FrameLayout(getContext());
            }

            // The previous row is passed as convertView, so measuring reuses one view per type
            // instead of inflating one per item.
            itemView = listAdapter.getView(i, itemView, itemWrapperView);

            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, PokerSpinnerItem element);
    }

    /**
     * An entry holding either literal text or a string resource id, plus an optional logo URL;
     * textId -1 marks the literal-text form.
     */
    public static class PokerSpinnerItem {
        private final int id;
        private final String text;
        private final int textId;
        private final String logoUrl;

        public PokerSpinnerItem(final int id, final String value, final String logoUrl) {
            this.id = id;
            this.text = value;
            this.textId = -1;
            this.logoUrl = logoUrl;
        }

        public PokerSpinnerItem(final int id, final int valueId, final String logoUrl) {
            this.id = id;
            this.text = null;
            this.textId = valueId;
            this.logoUrl = logoUrl;
        }

        public int getId() {
            return id;
        }

        /**
         * Valid only for literal-text items; for resource items the null context would be
         * dereferenced.
         */
        public String getValue() {
            return getValue(null);
        }

        /**
         * Returns text when textId is -1, otherwise looks textId up in the given context.
         */
        public String getValue(final Context context) {
            if (textId == -1) {
                return text;
            } else {
                return context.getString(textId);
            }
        }
    }
}
