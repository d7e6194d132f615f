/*
 * Wires the views of one activity screen to that activity's fields and click handler, and undoes
 * that wiring later. A constructor looks up each required view by resource id under a root view,
 * casts it to the field's type and assigns it straight into the target activity. Five of those
 * views also get a click listener that forwards to the activity's single onClick method, and the
 * binding keeps its own reference to each of them. unbind() must run at most once, after
 * construction; it nulls every assigned activity field and detaches the five listeners.
 */
package com.brinetra.doctors.modules.followup.trs;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Holds the target and the clickable views between binding and unbinding, so that unbind() can
 * reach them later.
 */
public class NewMedicialTRSActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private NewMedicialTRSActivity target;

  /**
   * The view behind mFirstDate, kept so unbind() can remove its listener; the four fields below do
   * the same for mStartDate, mTkiFirstTime, mTkiLastTime and mSubmit.
   */
  private View view2131296885;

  private View view2131296896;

  private View view2131297625;

  private View view2131297626;

  private View view2131296622;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity must already have its content view set when this runs, or the lookups fail.
   */
  public NewMedicialTRSActivity_ViewBinding(NewMedicialTRSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source or the view is not of the requested
   * class. The quoted string names the field, and the method where there is one, for the error
   * message. The bindings run in order, so a missing view stops the constructor partway with only
   * the earlier fields assigned.
   */
  public NewMedicialTRSActivity_ViewBinding(final NewMedicialTRSActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the five views that need both a field and a listener. Those
    // views are fetched untyped first so the same instance can be cast, stored and given a
    // listener.
    View view;
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'mHeaderImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'mName'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'mProjectName'", TextView.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'mTel'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'mAddress'", TextView.class);
    // Unlike findRequiredViewAsType, this step only finds the view; the cast happens on the next
    // line so the uncast view stays available for the listener.
    view = Utils.findRequiredView(source, R.id.glw_first_time_m, "field 'mFirstDate' and method 'onClick'");
    target.mFirstDate = Utils.castView(view, R.id.glw_first_time_m, "field 'mFirstDate'", TextView.class);
    // Saved before the listener is attached, so unbind() can later detach it from this exact view.
    view2131296885 = view;
    // The debouncing listener passes a click on to doClick only when no other debounced click is
    // already being handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick with the tapped view. onClick therefore
        // receives, for example, the glw_start_time_m view when the start date is tapped, and has
        // to tell the five sources apart itself, for instance by p0.getId().
        target.onClick(p0);
      }
    });
    // Plain field binding with no listener. Layouts and inputs like this one are only assigned,
    // and are later only nulled in unbind().
    target.mTotalLay = Utils.findRequiredViewAsType(source, R.id.total_lay, "field 'mTotalLay'", LinearLayout.class);
    target.mTotalMonth = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'mTotalMonth'", EditText.class);
    target.mStartLay = Utils.findRequiredViewAsType(source, R.id.start_lay, "field 'mStartLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.glw_start_time_m, "field 'mStartDate' and method 'onClick'");
    target.mStartDate = Utils.castView(view, R.id.glw_start_time_m, "field 'mStartDate'", TextView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancel'", TextView.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.trs_content, "field 'mContentLay'", NestedScrollView.class);
    target.mMaterialSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'mMaterialSwitch'", Switch.class);
    target.mMaterialtv = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'mMaterialtv'", TextView.class);
    target.mMaterialRv = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'mMaterialRv'", RecyclerView.class);
    target.mSmokeSwitch = Utils.findRequiredViewAsType(source, R.id.yrs_smoke_switch, "field 'mSmokeSwitch'", Switch.class);
    target.mSmoketv = Utils.findRequiredViewAsType(source, R.id.yrs_smoke_tv, "field 'mSmoketv'", TextView.class);
    target.mTumorTypeRv = Utils.findRequiredViewAsType(source, R.id.wqt_materal_is_commit_rv, "field 'mTumorTypeRv'", RecyclerView.class);
    target.m970Switch = Utils.findRequiredViewAsType(source, R.id.wqt_m970_switch, "field 'm970Switch'", Switch.class);
    target.m970tv = Utils.findRequiredViewAsType(source, R.id.wqt_m970_switch_txt, "field 'm970tv'", TextView.class);
    target.m970ChildItem = Utils.findRequiredViewAsType(source, R.id.m970_child_items, "field 'm970ChildItem'", LinearLayout.class);
    target.mSpecimenSourceRv = Utils.findRequiredViewAsType(source, R.id.trs_specimen_source, "field 'mSpecimenSourceRv'", RecyclerView.class);
    target.mSpecimenInput = Utils.findRequiredViewAsType(source, R.id.trs_specimen_source_input, "field 'mSpecimenInput'", EditText.class);
    target.mMethodRv = Utils.findRequiredViewAsType(source, R.id.trs_detection_method, "field 'mMethodRv'", RecyclerView.class);
    target.mMethodInput = Utils.findRequiredViewAsType(source, R.id.trs_detection_method_input, "field 'mMethodInput'", EditText.class);
    target.mResultsRv = Utils.findRequiredViewAsType(source, R.id.trs_detection_results, "field 'mResultsRv'", RecyclerView.class);
    target.mStagingRv = Utils.findRequiredViewAsType(source, R.id.trs_tumor_staging, "field 'mStagingRv'", RecyclerView.class);
    target.mTkiEgfrRv = Utils.findRequiredViewAsType(source, R.id.trs_tki_egfr, "field 'mTkiEgfrRv'", RecyclerView.class);
    target.mTkiEgfrInput = Utils.findRequiredViewAsType(source, R.id.trs_tki_egfr_input, "field 'mTkiEgfrInput'", EditText.class);
    target.mDrugRv = Utils.findRequiredViewAsType(source, R.id.trs_drup_name, "field 'mDrugRv'", RecyclerView.class);
    target.mDrupInput = Utils.findRequiredViewAsType(source, R.id.trs_drup_name_input, "field 'mDrupInput'", EditText.class);
    // The two TKI date views follow the same find, cast, save and listen pattern as the first and
    // start date views above, each with its own saved field.
    view = Utils.findRequiredView(source, R.id.trs_tki_first_time, "field 'mTkiFirstTime' and method 'onClick'");
    target.mTkiFirstTime = Utils.castView(view, R.id.trs_tki_first_time, "field 'mTkiFirstTime'", TextView.class);
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trs_tki_last_time, "field 'mTkiLastTime' and method 'onClick'");
    target.mTkiLastTime = Utils.castView(view, R.id.trs_tki_last_time, "field 'mTkiLastTime'", TextView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLesionSwitch = Utils.findRequiredViewAsType(source, R.id.lesion_switch, "field 'mLesionSwitch'", Switch.class);
    target.mLesionTv = Utils.findRequiredViewAsType(source, R.id.lesion_switch_tv, "field 'mLesionTv'", TextView.class);
    target.mEcogScore = Utils.findRequiredViewAsType(source, R.id.ecog_score, "field 'mEcogScore'", EditText.class);
    target.mTreatLay = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect, "field 'mTreatLay'", LinearLayout.class);
    target.mEffectRv = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect_rv, "field 'mEffectRv'", RecyclerView.class);
    target.mSideTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'mSideTitle'", TextView.class);
    target.mSideSwitch = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_switch, "field 'mSideSwitch'", Switch.class);
    target.mSideTv = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_tv, "field 'mSideTv'", TextView.class);
    target.mSuggestSwitch = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_switch, "field 'mSuggestSwitch'", Switch.class);
    target.mSuggestTv = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_tv, "field 'mSuggestTv'", TextView.class);
    target.shouldHideLay = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'shouldHideLay'", LinearLayout.class);
    target.mReasonLay = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'mReasonLay'", LinearLayout.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.suggest_rys, "field 'mSuggest'", TextView.class);
    // The submit button is the fifth and last view whose clicks go to target.onClick.
    view = Utils.findRequiredView(source, R.id.common_layout_submit_btn, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.common_layout_submit_btn, "field 'mSubmit'", TextView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last seven bindings come after the submit wiring, and unbind() clears them last among
    // the activity fields.
    target.m970_child_items_comes = Utils.findRequiredViewAsType(source, R.id.m970_child_items_comes, "field 'm970_child_items_comes'", LinearLayout.class);
    target.m970_child_items_methods = Utils.findRequiredViewAsType(source, R.id.m970_child_items_methods, "field 'm970_child_items_methods'", LinearLayout.class);
    target.egfr_tki = Utils.findRequiredViewAsType(source, R.id.egfr_tki, "field 'egfr_tki'", LinearLayout.class);
    target.egfr_tki_times = Utils.findRequiredViewAsType(source, R.id.egfr_tki_times, "field 'egfr_tki_times'", LinearLayout.class);
    target.wqt_treat_regimen = Utils.findRequiredViewAsType(source, R.id.wqt_treat_regimen, "field 'wqt_treat_regimen'", LinearLayout.class);
    target.wqt_m970_switch_title = Utils.findRequiredViewAsType(source, R.id.wqt_m970_switch_title, "field 'wqt_m970_switch_title'", TextView.class);
    target.wqt_treat_regimen_rv = Utils.findRequiredViewAsType(source, R.id.wqt_treat_regimen_rv, "field 'wqt_treat_regimen_rv'", RecyclerView.class);
  }

  /**
   * Releases the activity's references to its views and the views' listeners, which hold the
   * activity through the captured target. After this, the activity fields listed here are null, so
   * code that still uses them will throw NullPointerException.
   */
  @Override
  public void unbind() {
    NewMedicialTRSActivity target = this.target;
    // A second call fails here, before any saved view field, already null by then, is
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity, and so any later call is caught
    // by the check above.
    this.target = null;

    // Every field assigned in the constructor is reset here. A view binding added to the
    // constructor needs a matching null assignment in this list.
    target.mHeaderImage = null;
    target.mName = null;
    target.mProjectName = null;
    target.mTel = null;
    target.mAddress = null;
    target.mFirstDate = null;
    target.mTotalLay = null;
    target.mTotalMonth = null;
    target.mStartLay = null;
    target.mStartDate = null;
    target.mCancel = null;
    target.mContentLay = null;
    target.mMaterialSwitch = null;
    target.mMaterialtv = null;
    target.mMaterialRv = null;
    target.mSmokeSwitch = null;
    target.mSmoketv = null;
    target.mTumorTypeRv = null;
    target.m970Switch = null;
    target.m970tv = null;
    target.m970ChildItem = null;
    target.mSpecimenSourceRv = null;
    target.mSpecimenInput = null;
    target.mMethodRv = null;
    target.mMethodInput = null;
    target.mResultsRv = null;
    target.mStagingRv = null;
    target.mTkiEgfrRv = null;
    target.mTkiEgfrInput = null;
    target.mDrugRv = null;
    target.mDrupInput = null;
    target.mTkiFirstTime = null;
    target.mTkiLastTime = null;
    target.mLesionSwitch = null;
    target.mLesionTv = null;
    target.mEcogScore = null;
    target.mTreatLay = null;
    target.mEffectRv = null;
    target.mSideTitle = null;
    target.mSideSwitch = null;
    target.mSideTv = null;
    target.mSuggestSwitch = null;
    target.mSuggestTv = null;
    target.shouldHideLay = null;
    target.mReasonLay = null;
    target.reasonView = null;
    target.mSuggest = null;
    target.mSubmit = null;
    target.m970_child_items_comes = null;
    target.m970_child_items_methods = null;
    target.egfr_tki = null;
    target.egfr_tki_times = null;
    target.wqt_treat_regimen = null;
    target.wqt_m970_switch_title = null;
    target.wqt_treat_regimen_rv = null;

    // The saved view fields belong to the binding, not the activity, so they are still set after
    // the nulling above. Passing null removes the forwarding listener, and with it the listener's
    // hold on the target.
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    // The submit button's listener is removed last, which completes the teardown of all five
    // clickable views.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
