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
    private static final int STEP_NONE = 0, STEP_CATALOG = 3, STEP_COLLECTION = 6, STEP_REMARK = 7;
    public int currentStep = STEP_NONE;
    public EditText contentInput = null;
    public NewTodoCatalogComponent1 catalogComponent = null;
    public ChooseCollectionInfoCardComponent collectionInfoCard = null;
    public RemarkInfoCardComponent remarkInfoCard = null;
    public ChooseCatalogButton catalogButton = null;
    public ChooseCollectionButton collectionButton = null;
    public RemarkButton remarkButton = null;

    public TextView messageText;
    public View footerView;

    // The same views and state under the names the page's callbacks use (kept in step by names()).
    public EditText titleInput;
    public TextView titleView, requiredView;
    public ChooseCatalogButton primaryButton, categoryPicker;
    public ChooseCollectionButton secondaryButton, collectionPicker;
    public RemarkButton tertiaryButton, detailPicker;
    public ChooseCollectionInfoCardComponent collectionCard;
    public RemarkInfoCardComponent remarkCard;
    public View primaryView, secondaryView, tertiaryView;
    public int selectedStyle = STEP_NONE;

    /** Takes the cards the inflate listener stored under its names, and publishes the step and cards under the others. */
    public final void names() {
        if (collectionCard != null) collectionInfoCard = collectionCard;
        if (remarkCard != null) remarkInfoCard = remarkCard;
        primaryView = catalogComponent;
        secondaryView = collectionInfoCard;
        tertiaryView = remarkInfoCard;
        selectedStyle = currentStep;
    }

    @Override
    public final void onInfoCardChanged() {
        onInfoCardClosed();
    }

    public final void hideKeyboard() {
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public final void clearCardState(int step) {
        resetStep(step);
    }

    public final void setSelectedStyle(int step) {
        resetStep(step);
    }

    public static void switchStep(NewTodoFinishedPageFragment that, int step) {
        showStep(that, step);
    }

    public static void applyStyle(NewTodoFinishedPageFragment that, int step) {
        showStep(that, step);
    }

    public static void resetPageState(NewTodoFinishedPageFragment that) {
        performStepAction(that);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        new Handler().postDelayed(new FinishedFocusTask(this, 0), 300L);
    }

    public final void cancelAnimations() {
        names();
        if (catalogComponent != null)
            catalogComponent.animate().cancel();

        if (collectionInfoCard != null)
            collectionInfoCard.animate().cancel();

        if (remarkInfoCard != null)
            remarkInfoCard.animate().cancel();
    }

    public static void showStep(NewTodoFinishedPageFragment that, int step) {
        that.names();
        int mStep;
        switch (step) {
            case STEP_CATALOG:
                mStep = STEP_CATALOG;
                that.catalogComponent.selectFromButtonText();
                that.catalogComponent.slideIn();
                break;
            case STEP_COLLECTION:
                mStep = STEP_COLLECTION;
                that.collectionInfoCard.bindAdapter();
                that.collectionInfoCard.slideIn();
                break;
            case STEP_REMARK:
                mStep = STEP_REMARK;
                RemarkInfoCardComponent remarkInfoCard = that.remarkInfoCard;
                remarkInfoCard.editText.setText(remarkInfoCard.activateButton.getData());
                that.remarkInfoCard.slideInAndShow();
                break;
            case STEP_NONE:
            default:
                return;
        }
        that.currentStep = mStep;
        that.names();
    }

    public final void resetStep(int step) {
        names();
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
        names();
    }

    // Deselects the tool button of the step that is currently shown
    public static void performStepAction(NewTodoFinishedPageFragment that) {
        CreatePageBaseButton activeToolBtn;
        switch (that.currentStep) {
            case STEP_CATALOG:
                activeToolBtn = that.catalogButton;
                break;
            case STEP_COLLECTION:
                activeToolBtn = that.collectionButton;
                break;
            case STEP_REMARK:
                activeToolBtn = that.remarkButton;
                break;
            case STEP_NONE:
            default:
                return;
        }
        activeToolBtn.deselect();
    }


    public final void onInfoCardClosed() {
        currentStep = STEP_NONE;
        names();
    }

    @Override
    public final void onCreate(Bundle bun) {
        super.onCreate(bun);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flag_finished_input_box, container, false);

        contentInput = view.findViewById(R.id.content_edit);
        messageText = view.findViewById(R.id.message_text);
        footerView = view.findViewById(R.id.footer_area);

        catalogButton = view.findViewById(R.id.catalog_button);
        collectionButton = view.findViewById(R.id.collection_button);
        remarkButton = view.findViewById(R.id.remark_button);
        titleInput = contentInput;
        titleView = requiredView = messageText;
        primaryButton = categoryPicker = catalogButton;
        secondaryButton = collectionPicker = collectionButton;
        tertiaryButton = detailPicker = remarkButton;

        contentInput.addTextChangedListener(new FieldTextWatcher(5, this));

        catalogButton.resetState();
        collectionButton.resetState();
        remarkButton.resetState();

        // Click streams, throttled to one click per 500 ms
        RxView.clicks(footerView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedSaveCallback(this));
        RxView.clicks(catalogButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 0));
        RxView.clicks(view.findViewById(R.id.save_btn)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedTodoCallback(this, STEP_CATALOG));
        RxView.clicks(collectionButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 1));
        RxView.clicks(remarkButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new FinishedButtonCallback(this, view, 2));

        return view;
    }
}
