/*
 * Shows a to-do input page with a content field, a title counter, a footer and three tool buttons
 * (catalog, collection, remark), each tied to an info card, and tracks which card is open in
 * currentStep. Every click stream is throttled and handed to a callback object that receives this
 * fragment. showStep prepares a card, slides it in and records its step. resetStep slides the card
 * out and clears the step. performStepAction deselects the button of the open step, and the
 * info-card listener methods clear the step without animating. The card fields must be set before
 * showStep or resetStep is called for their step, because those methods dereference them directly.
 */
package com.pelvalin.notefairy.components;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks.FieldTextWatcher;
import app.todo.FinishedButtonCallback;
import app.todo.FinishedFocusTask;
import app.todo.FinishedSaveCallback;
import app.todo.FinishedTodoCallback;

import com.pelvalin.notefairy.R;

import dialog.InfoCardChangeListener;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

public class NewTodoFinishedPageFragment extends Fragment implements InfoCardChangeListener {
    /**
     * Step codes. 3 and 6 are the same codes that NewTodoPageFragment uses for its catalog and
     * collection cards.
     */
    private static final int STEP_NONE = 0, STEP_CATALOG = 3, STEP_COLLECTION = 6, STEP_REMARK = 7;
    /**
     * Code of the card currently shown, or STEP_NONE when no card is open.
     */
    public int currentStep = STEP_NONE;
    public EditText contentInput = null;
    public NewTodoCatalogComponent1 catalogComponent = null;
    public ChooseCollectionInfoCardComponent collectionInfoCard = null;
    public RemarkInfoCardComponent remarkInfoCard = null;
    public ChooseCatalogButton catalogButton = null;
    public ChooseCollectionButton collectionButton = null;
    public RemarkButton remarkButton = null;

    public TextView titleCounter;
    public View footerView;

    /**
     * A change reported by a card is handled exactly like a close: the step goes back to
     * STEP_NONE.
     */
    @Override
    public final void onInfoCardChanged() {
        onInfoCardClosed();
    }

    public final void hideKeyboard() {
        // When the fragment is detached, getActivity() is null, so there is no focused view and
        // the keyboard call is skipped.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The handler is created on the thread running onViewCreated, so FinishedFocusTask runs
        // there 300 ms later.
        new Handler().postDelayed(new FinishedFocusTask(this, 0), 300L);
    }

    public final void cancelAnimations() {
        // Each card that exists has its running view animation stopped; null cards are skipped.
        if (catalogComponent != null)
            catalogComponent.animate().cancel();

        if (collectionInfoCard != null)
            collectionInfoCard.animate().cancel();

        if (remarkInfoCard != null)
            remarkInfoCard.animate().cancel();
    }

    /**
     * Each case first prepares its card: the catalog selects the entry matching its button text,
     * the collection binds its adapter, and the remark copies the button's data into its edit
     * text. The card then slides in. For example, showStep(f, 7) fills the remark text, slides
     * that card in and sets currentStep to 7. STEP_NONE and unknown codes return early, leaving
     * currentStep unchanged.
     */
    public static void showStep(NewTodoFinishedPageFragment fragment, int step) {
        int shownStep;
        switch (step) {
            case STEP_CATALOG:
                shownStep = STEP_CATALOG;
                fragment.catalogComponent.selectFromButtonText();
                fragment.catalogComponent.slideIn();
                break;
            case STEP_COLLECTION:
                shownStep = STEP_COLLECTION;
                fragment.collectionInfoCard.bindAdapter();
                fragment.collectionInfoCard.slideIn();
                break;
            case STEP_REMARK:
                shownStep = STEP_REMARK;
                RemarkInfoCardComponent remarkInfoCard = fragment.remarkInfoCard;
                remarkInfoCard.editText.setText(remarkInfoCard.activateButton.getData());
                fragment.remarkInfoCard.slideInAndShow();
                break;
            case STEP_NONE:
            default:
                return;
        }
        fragment.currentStep = shownStep;
    }

    /**
     * currentStep becomes STEP_NONE for every code, including unknown ones that slide nothing out.
     */
    public final void resetStep(int step) {
        switch (step) {
            case STEP_CATALOG:
                catalogComponent.slideOut();
                break;
            case STEP_COLLECTION:
                collectionInfoCard.slideOut();
                break;
            case STEP_REMARK:
                remarkInfoCard.slideOutAndHide();
                break;
            case STEP_NONE:
            default:
                break;
        }
        currentStep = STEP_NONE;
    }

    // Deselects the tool button of the step that is currently shown
    public static void performStepAction(NewTodoFinishedPageFragment fragment) {
        CreatePageBaseButton activeToolBtn;
        // Reads currentStep but never changes it. With STEP_NONE or an unknown code, no button is
        // touched.
        switch (fragment.currentStep) {
            case STEP_CATALOG:
                activeToolBtn = fragment.catalogButton;
                break;
            case STEP_COLLECTION:
                activeToolBtn = fragment.collectionButton;
                break;
            case STEP_REMARK:
                activeToolBtn = fragment.remarkButton;
                break;
            case STEP_NONE:
            default:
                return;
        }
        activeToolBtn.applyUnselectedState();
    }


    public final void onInfoCardClosed() {
        currentStep = STEP_NONE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout parameters; the fragment attaches the returned view.
        View view = inflater.inflate(R.layout.flag_finished_input_box, container, false);

        contentInput = view.findViewById(R.id.content_edit);
        titleCounter = view.findViewById(R.id.message_text);
        footerView = view.findViewById(R.id.footer_area);

        catalogButton = view.findViewById(R.id.catalog_button);
        collectionButton = view.findViewById(R.id.collection_button);
        remarkButton = view.findViewById(R.id.remark_button);

        contentInput.addTextChangedListener(new FieldTextWatcher(5, this));

        // All three buttons are put back in their initial state before any click subscription
        // exists.
        catalogButton.resetState();
        collectionButton.resetState();
        remarkButton.resetState();

        // Click streams, throttled to one click per 500 ms
        RxView.clicks(footerView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedSaveCallback(this));
        // The same callback class serves the catalog, collection and remark buttons, which are
        // told apart by the last argument: 0, 1 and 2.
        RxView.clicks(catalogButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 0));
        RxView.clicks(view.findViewById(R.id.save_btn)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedTodoCallback(this, 3));
        RxView.clicks(collectionButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 1));
        RxView.clicks(remarkButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 2));

        return view;
    }
}
