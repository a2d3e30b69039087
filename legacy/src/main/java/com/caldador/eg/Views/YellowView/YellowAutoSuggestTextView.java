/*
 * An autocomplete text field that draws one tappable icon on each side and sends taps on those
 * icons to click listeners. Icons live in a two-slot array of DrawableHolder, slot 0 for the start
 * and slot 1 for the end; init maps these slots to screen sides from the app language, and
 * updateDrawables redraws from them. While the field has text, the end slot holds a built-in clear
 * holder; when the text is empty, onTextChanged restores the holder last passed to
 * setEndDrawableHolder. onTouchEvent works out the tap zones from the drawn icons' bounds and
 * looks up the holder for the side that was hit.
 */
package com.caldador.eg.Views.YellowView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.R;
import com.caldador.eg.YellowApplication;

public class YellowAutoSuggestTextView extends AppCompatAutoCompleteTextView{
    /**
     * Set in init outside edit mode and used by hideSoftKeyboard and showSoftKeyboard.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Logical start and end slots, not screen sides. Stays null until init runs outside edit mode.
     * onTextChanged can run before init, for example while the superclass constructor sets the
     * initial text, so it treats null here as "not ready".
     */
    private DrawableHolder[] mDrawableHolders;
    private DrawableHolder mClearDrawableHolder;
    /**
     * Remembers the caller's end holder, because setToClearDrawableHolder overwrites the end slot
     * while text is present and the holder must be put back when the text empties.
     */
    private DrawableHolder mEndDrawableHolder;
    /**
     * Array slot drawn on the screen's left (mLeftIndex) or right (mRightIndex): START_INDEX and
     * END_INDEX in left-to-right languages, swapped in right-to-left ones.
     */
    private byte mLeftIndex;
    private byte mRightIndex;
    private final int DEL_DRAWABLE = R.drawable.delete;
    private final byte START_INDEX = 0;
    private final byte END_INDEX = 1;

    public YellowAutoSuggestTextView(Context context) {
        super(context);
        init();
    }

    public YellowAutoSuggestTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YellowAutoSuggestTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In edit mode (layout preview) this only sets fixed preview icons and leaves every holder
     * field unset.
     */
    private void init(){
        if(super.isInEditMode()) {
            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_back, 0, R.drawable.mic, 0);
        }
        else {
            mDrawableHolders = new DrawableHolder[2];
            for (int i = 0; i < mDrawableHolders.length; i++) {
                // Each slot starts with resource 0 and no listener, so nothing is drawn and taps
                // on either side go to the default handling until a holder is set.
                mDrawableHolders[i] = new DrawableHolder(DrawableHolder.NO_DRAWABLE);
            }

            // The clear holder empties the field (which also restores the end holder) and takes
            // focus back so typing can go on.
            this.mClearDrawableHolder = new DrawableHolder(R.drawable.delete, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearText();
                    requestFocus();
                }
            });

            mInputMethodManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));

            boolean  isLeftToRight;

            // If the language service cannot be found, the layout falls back to left-to-right.
            try {
                LanguageService languageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
                // Arabic is the only language treated as right-to-left here.
                isLeftToRight = !(languageService.getApplicationLanguage() == Languages.ARABIC);
            } catch (ServiceNotFound serviceNotFound) {
                serviceNotFound.printStackTrace();
                isLeftToRight = true;
            }

            // In right-to-left layouts the start drawable sits on the right side
            if(isLeftToRight){
                mLeftIndex = START_INDEX;
                mRightIndex = END_INDEX;
            }
            else{
                mRightIndex = START_INDEX;
                mLeftIndex = END_INDEX;
            }
        }
    }

    /**
     * Redraws the end icon on every text change: length 0 restores mEndDrawableHolder, and any
     * other length shows the clear holder. For example, typing "a" into an empty field swaps in
     * the clear icon, and deleting it brings the caller's end icon back.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        boolean isInitialized = mDrawableHolders != null;

        if(isInitialized) {
            int textSize = this.getText().length();
            if (textSize == 0)
                setEndDrawableHolder(mEndDrawableHolder);
            else
                setToClearDrawableHolder();
        }
    }

    /**
     * Back is consumed only when the suggestion popup is showing and hiding the keyboard returns
     * true. Because of short-circuiting, hideSoftKeyboard runs only in that case; in every other
     * case the default handling runs.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK) && this.isPopupShowing() && hideSoftKeyboard())
            return true;
        else
            return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces only the array slot and leaves mEndDrawableHolder alone, so the caller's holder can
     * be restored later.
     */
    private void setToClearDrawableHolder(){
        mDrawableHolders[END_INDEX] = mClearDrawableHolder;
        updateDrawables();
    }

    private void updateDrawables(){
        // Maps logical slots to screen sides. A null holder is drawn as resource 0, which means no
        // icon on that side.
        DrawableHolder startHolder = mDrawableHolders[mLeftIndex], endHolder = mDrawableHolders[mRightIndex];
        setCompoundDrawablesWithIntrinsicBounds((startHolder == null) ? 0 : startHolder.getDrawableResource(), 0, (endHolder== null) ? 0 : endHolder.getDrawableResource(), 0);
    }

    /**
     * Only ACTION_UP is checked against the icon zones; every other action goes straight to the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                // Dispatch taps on the left or right compound drawable to its holder's listener
                Drawable startDrawable = getCompoundDrawables()[0];
                Drawable endDrawable = getCompoundDrawables()[2];

                // Bounds set by setCompoundDrawablesWithIntrinsicBounds start at 0, so
                // bounds.right equals the left icon's width.
                int startDrawableRightMostValue = (startDrawable == null) ? 0 : startDrawable.getBounds().right;
                int endDrawableWidth = (endDrawable == null) ? 0 : endDrawable.getBounds().width();

                // With 16 px padding, a 48 px drawable and 8 px drawable padding, the left tap
                // zone ends at x = 72. On a view whose width is 1080, the right zone starts
                // at 1080 - 72 = 1008.
                final int startDrawableTotalValue = getPaddingLeft() + startDrawableRightMostValue + getCompoundDrawablePadding();
                final int endDrawableTotalValue = getWidth() - (getPaddingRight() + endDrawableWidth + getCompoundDrawablePadding());

                final float xTouch = event.getX();

                DrawableHolder startHolder;
                DrawableHolder endHolder;

                // A tap in the left zone goes to the holder drawn on the left. If that holder is
                // null or has no listener, the event falls through so normal text handling still
                // happens.
                if(xTouch <= startDrawableTotalValue){
                    startHolder = mDrawableHolders[mLeftIndex];

                    if( (startHolder != null) && (startHolder.getOnClickListener() != null)){
                        startHolder.getOnClickListener().onClick(this);
                        returnValue = true;
                    }
                    else
                        returnValue = super.onTouchEvent(event);
                }
                else if(xTouch >= endDrawableTotalValue){
                    endHolder = mDrawableHolders[mRightIndex];

                    if( (endHolder != null) && (endHolder.getOnClickListener() != null)){
                        endHolder.getOnClickListener().onClick(this);
                        returnValue = true;
                    }
                    else
                        returnValue = super.onTouchEvent(event);
                }
                else
                    returnValue = super.onTouchEvent(event);

                break;

            default:
                returnValue = super.onTouchEvent(event);
        }

        return returnValue;
    }

    /**
     * Empties the editable in place and redraws the caller's end holder in the end slot.
     */
    public void clearText(){
        this.getText().clear();
        setEndDrawableHolder(mEndDrawableHolder);
    }

    /**
     * The start holder is not saved separately, because typing never replaces the start slot.
     * Passing null clears that side.
     */
    public void setStartDrawableHolder(DrawableHolder startDrawableHolder) {
        mDrawableHolders[START_INDEX] = startDrawableHolder;
        updateDrawables();
    }

    /**
     * Saves the holder for later restores and shows it at once. If text is present, the next text
     * change swaps the clear holder back in.
     */
    public void setEndDrawableHolder(DrawableHolder endDrawableHolder) {
        mDrawableHolders[END_INDEX] = endDrawableHolder;
        mEndDrawableHolder = endDrawableHolder;
        updateDrawables();
    }

    /**
     * Returns the InputMethodManager result, which is true only when the keyboard was actually
     * hidden. onKeyPreIme relies on this.
     */
    public boolean hideSoftKeyboard(){
        return mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED asks the input method to stay open until it is hidden explicitly.
     */
    public void showSoftKeyboard(){
        mInputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Pairs a drawable resource id with an optional tap listener. onTouchEvent reads the listener
     * at each tap, so a new listener applies to the next tap, but a new resource shows only after
     * the view next redraws its drawables.
     */
    public static class DrawableHolder{

        /**
         * Resource id 0 passed to setCompoundDrawablesWithIntrinsicBounds means no drawable on
         * that side.
         */
        public static final int NO_DRAWABLE = 0;

        private int mDrawableResource;
        private OnClickListener mOnClickListener;

        public DrawableHolder(int drawableResource, OnClickListener onClickListener){
            this.mDrawableResource = drawableResource;
            this.mOnClickListener = onClickListener;
        }

        public DrawableHolder(int drawableResource){
            this(drawableResource, null);
        }

        public int getDrawableResource() {
            return mDrawableResource;
        }

        public void setDrawableResource(int drawableResource) {
            this.mDrawableResource = drawableResource;
        }

        public OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

    }
}
