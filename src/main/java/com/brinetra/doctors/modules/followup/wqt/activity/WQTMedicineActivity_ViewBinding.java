/*
 * Connects a WQTMedicineActivity to the views of its layout. The constructor looks up each
 * required view by resource id and stores it in the matching activity field. Three of those views
 * also get debounced click listeners that forward to the activity's onClick. The activity and
 * those three views are held here so that unbind can later null every field and detach the
 * listeners. Binding must happen after the activity's content view is set, and unbind may run only
 * once, since a second call throws.
 */
package com.brinetra.doctors.modules.followup.wqt.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Holds the bound activity plus each view that received a click listener; target is non-null from
 * construction until unbind clears it.
 */
public class WQTMedicineActivity_ViewBinding implements Unbinder {
  private WQTMedicineActivity target;

  /**
   * Kept so unbind can remove the listener from the first-date view; the next two fields do the
   * same for the start-dose and submit views.
   */
  private View view2131296885;

  private View view2131296888;

  private View view2131297784;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * inflated layout; calling this before setContentView makes the first lookup fail.
   */
  public WQTMedicineActivity_ViewBinding(WQTMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding is all-or-nothing per view: findRequiredViewAsType throws an IllegalStateException,
   * naming the field via the given string, when an id is missing or the view has another type, and
   * fields after the failing one stay unset.
   */
  public WQTMedicineActivity_ViewBinding(final WQTMedicineActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a click listener.
    View view;
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'mHeaderImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'mName'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'mProjectName'", TextView.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'mTel'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'mAddress'", TextView.class);
    target.mFirstDateTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'mFirstDateTitle'", TextView.class);
    // Clickable views are fetched once as a plain View, then castView checks the type for the
    // field, so one instance feeds the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.glw_first_time_m, "field 'mFirstDate' and method 'onClick'");
    target.mFirstDate = Utils.castView(view, R.id.glw_first_time_m, "field 'mFirstDate'", TextView.class);
    view2131296885 = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, which is how the shared onClick can tell
        // the first-date, start-dose and submit views apart.
        target.onClick(p0);
      }
    });
    target.mTotalMonth = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'mTotalMonth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.glw_input_start_dose_m, "field 'mStartDose' and method 'onClick'");
    target.mStartDose = Utils.castView(view, R.id.glw_input_start_dose_m, "field 'mStartDose'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiagnosisTxt = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_txt, "field 'mDiagnosisTxt'", TextView.class);
    target.mDiagnosisSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_switch, "field 'mDiagnosisSwitch'", Switch.class);
    target.mMaterialTxt = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_txt, "field 'mMaterialTxt'", TextView.class);
    target.mRccSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_switch, "field 'mRccSwitch'", Switch.class);
    target.mMaterialRv = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_rv, "field 'mMaterialRv'", RecyclerView.class);
    target.mHalfYearTxt = Utils.findRequiredViewAsType(source, R.id.wqt_six_months_txt, "field 'mHalfYearTxt'", TextView.class);
    target.mHalfYearSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_six_months_switch, "field 'mHalfYearSwitch'", Switch.class);
    target.mSixmonthRv = Utils.findRequiredViewAsType(source, R.id.wqt_six_months_rv, "field 'mSixmonthRv'", RecyclerView.class);
    target.mWeeksTxt = Utils.findRequiredViewAsType(source, R.id.wqt_eight_weeks_txt, "field 'mWeeksTxt'", TextView.class);
    target.mWeeksSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_eight_weeks_switch, "field 'mWeeksSwitch'", Switch.class);
    target.mEightWeekRv = Utils.findRequiredViewAsType(source, R.id.wqt_eight_week_rv, "field 'mEightWeekRv'", RecyclerView.class);
    target.mNextDoswLL = Utils.findRequiredViewAsType(source, R.id.wqt_next_phase_dose, "field 'mNextDoswLL'", LinearLayout.class);
    target.mEffectLL = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect, "field 'mEffectLL'", LinearLayout.class);
    target.mReasonLL = Utils.findRequiredViewAsType(source, R.id.wqt_select_reasons, "field 'mReasonLL'", LinearLayout.class);
    target.mCompliantTxt = Utils.findRequiredViewAsType(source, R.id.wqt_standards_compliant_txt, "field 'mCompliantTxt'", TextView.class);
    target.mCompliantSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_standards_compliant, "field 'mCompliantSwitch'", Switch.class);
    target.mPhasesRv = Utils.findRequiredViewAsType(source, R.id.wqt_next_phase_rv, "field 'mPhasesRv'", RecyclerView.class);
    target.mEffectRv = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect_rv, "field 'mEffectRv'", RecyclerView.class);
    target.mReasonRv = Utils.findRequiredViewAsType(source, R.id.wqt_select_reason_rv, "field 'mReasonRv'", RecyclerView.class);
    target.mCommitMaterialLay = Utils.findRequiredViewAsType(source, R.id.wqt_materal_is_commit_lay, "field 'mCommitMaterialLay'", LinearLayout.class);
    target.mCommitMaterialRv = Utils.findRequiredViewAsType(source, R.id.wqt_materal_is_commit_rv, "field 'mCommitMaterialRv'", RecyclerView.class);
    target.mOnLine = Utils.findRequiredViewAsType(source, R.id.patient_on_line, "field 'mOnLine'", LinearLayout.class);
    target.mOutLine = Utils.findRequiredViewAsType(source, R.id.patient_out_line, "field 'mOutLine'", TextView.class);
    target.mDocAdvice = Utils.findRequiredViewAsType(source, R.id.wqt_fol_comment, "field 'mDocAdvice'", ContainsEmojiEditText.class);
    // Submit is wired the same way as the date and dose views, and its listener is likewise
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.wqt_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.wqt_submit, "field 'mSubmit'", AppCompatButton.class);
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeat call hits
    // the null check and throws instead of clearing twice.
    WQTMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read as null, so activity code running
    // after unbind must not use them.
    target.mHeaderImage = null;
    target.mName = null;
    target.mProjectName = null;
    target.mTel = null;
    target.mAddress = null;
    target.mFirstDateTitle = null;
    target.mFirstDate = null;
    target.mTotalMonth = null;
    target.mStartDose = null;
    target.mDiagnosisTxt = null;
    target.mDiagnosisSwitch = null;
    target.mMaterialTxt = null;
    target.mRccSwitch = null;
    target.mMaterialRv = null;
    target.mHalfYearTxt = null;
    target.mHalfYearSwitch = null;
    target.mSixmonthRv = null;
    target.mWeeksTxt = null;
    target.mWeeksSwitch = null;
    target.mEightWeekRv = null;
    target.mNextDoswLL = null;
    target.mEffectLL = null;
    target.mReasonLL = null;
    target.mCompliantTxt = null;
    target.mCompliantSwitch = null;
    target.mPhasesRv = null;
    target.mEffectRv = null;
    target.mReasonRv = null;
    target.mCommitMaterialLay = null;
    target.mCommitMaterialRv = null;
    target.mOnLine = null;
    target.mOutLine = null;
    target.mDocAdvice = null;
    target.mSubmit = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable; the stored view references are then dropped as well.
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
  }
}
