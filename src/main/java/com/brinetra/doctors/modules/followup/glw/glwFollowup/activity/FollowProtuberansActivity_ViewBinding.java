/*
 * Looks up the views of a FollowProtuberansActivity layout by resource id, stores each one in a
 * field of the activity, and clears those fields again on request. Only the two-argument
 * constructor fills the fields. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, so a view that is missing or of the wrong type stops binding with
 * an exception. unbind() reverses the work by nulling every field the constructor set, in the same
 * order. It may run once per binder, so the call order is construct first, then unbind at most
 * once.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

/**
 * Implements ButterKnife's Unbinder, so a caller that keeps the returned binder can later release
 * every view reference through unbind().
 */
public class FollowProtuberansActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. A null value marks a binder that has already
   * been cleared, and unbind() checks for it.
   */
  private FollowProtuberansActivity target;

  /**
   * Binds against the window's decor view, so the search covers the whole view hierarchy. The
   * content layout must already be set on the window, or the first required lookup below fails.
   */
  public FollowProtuberansActivity_ViewBinding(FollowProtuberansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one after another in source order. If a lookup throws partway, the fields
   * before it stay set on the target. For example, if the layout lacks R.id.edit_dose, the 62
   * earlier fields are already assigned when the last line throws. No binder is returned in that
   * case, so unbind() cannot clear them.
   */
  public FollowProtuberansActivity_ViewBinding(FollowProtuberansActivity target, View source) {
    this.target = target;

    // The quoted string is the field name that ButterKnife puts into its error message when the id
    // is absent. It does not affect which view is found.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    // The fields from here to startDose are declared as TextView. Any subclass found at the id,
    // such as an EditText, also passes the type check.
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
    // The layout fields in this group are declared as LinearLayout. The check is against that
    // class, so a different ViewGroup at the same id fails binding even if it would look the same.
    target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
    target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
    // Switch here is the imported com.rey.material.widget.Switch, not android.widget.Switch. A
    // framework Switch placed at this id fails the type check.
    target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);
    // The video fields below are looked up in the same source view as the rest. The ids must
    // therefore exist in the one hierarchy passed in, even if they come from included layouts.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
    // Both disqualification-cause text views and the surrounding layout are required. A layout
    // variant that drops either one throws here instead of leaving a null field.
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
    target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
    target.commonConditionMultiselectLl = Utils.findRequiredViewAsType(source, R.id.common_condition_multiselect_ll, "field 'commonConditionMultiselectLl'", LinearLayout.class);
    target.commonConditionLesionLl = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_ll, "field 'commonConditionLesionLl'", LinearLayout.class);
    target.commonConditionExaminationLl = Utils.findRequiredViewAsType(source, R.id.common_condition_examination_ll, "field 'commonConditionExaminationLl'", LinearLayout.class);
    target.commonConditionTreatmentLl = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_linearLayout, "field 'commonConditionTreatmentLl'", LinearLayout.class);
    target.commonTakingGleevecLl = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_linearLayout, "field 'commonTakingGleevecLl'", LinearLayout.class);
    target.commonConditionPhaseDoseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_linearLayout, "field 'commonConditionPhaseDoseLl'", LinearLayout.class);
    // Requests the custom ContainsEmojiEditText type. A plain EditText at R.id.comment is not an
    // instance of it and fails binding.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    // The RecyclerView fields are only bound here, and nothing in this class sets an adapter or
    // layout manager on them. The activity has to configure them after binding.
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    // The field name and the id differ here: conditionsLayout is bound to
    // R.id.conditions_protuberans_layout. Renaming either side requires updating this line by
    // hand.
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_protuberans_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.commonCaseOfDiseaseLl = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_ll, "field 'commonCaseOfDiseaseLl'", LinearLayout.class);
    // submitBtn is declared as TextView, so any clickable view that extends TextView satisfies the
    // lookup. No click listener is attached in this class.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.multDiagnosisTv = Utils.findRequiredViewAsType(source, R.id.common_condition_multiselect_title, "field 'multDiagnosisTv'", TextView.class);
    target.multDiagnosisRv = Utils.findRequiredViewAsType(source, R.id.common_condition_multiselect_rv, "field 'multDiagnosisRv'", RecyclerView.class);
    target.lesionTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_title, "field 'lesionTitle'", TextView.class);
    target.lesionContent = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_rv, "field 'lesionContent'", RecyclerView.class);
    target.examinationTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_examination_title, "field 'examinationTitle'", TextView.class);
    target.examinationContent = Utils.findRequiredViewAsType(source, R.id.common_condition_examination_rv, "field 'examinationContent'", RecyclerView.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.gleevecTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
    target.gleevecState = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
    target.gleevecSwitch = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);
    // The fields ending in M are bound to separate ids ending in _m, so they are distinct views
    // from firstTime, totalTime and startDose above.
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
    // totalTimeM must be an EditText at R.id.glw_total_input_time_m. A plain TextView there causes
    // a failed cast, reported as an exception.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    // startDoseM is declared as TextView even though its id is an input id. An EditText at that id
    // is still accepted because EditText extends TextView.
    target.startDoseM = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDoseM'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    // continue_ll and follow_ll keep their underscore field names. The quoted strings match them
    // exactly so that error messages name the right field.
    target.continue_ll = Utils.findRequiredViewAsType(source, R.id.continue_ll, "field 'continue_ll'", LinearLayout.class);
    target.follow_ll = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'follow_ll'", LinearLayout.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    // editDose is the last lookup. If it fails, every earlier field has already been assigned.
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the activity's view fields
    // are nulled.
    FollowProtuberansActivity target = this.target;
    // A second call finds target already null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first lets the binder drop the activity even while the
    // field-by-field clearing below is still running.
    this.target = null;

    // Nulls each field in the same order the constructor bound it. This releases the activity's
    // references to the views, and any later access to these fields sees null.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitle = null;
    target.firstTime = null;
    target.totalTimeTitle = null;
    target.totalTime = null;
    target.startDoseTitle = null;
    target.startDose = null;
    target.isMeetDoctorLl = null;
    target.isMeetDoctorSwitchTv = null;
    target.isMeetDoctorSwitch = null;
    target.videoLayout = null;
    target.videoState = null;
    target.videoSwitch = null;
    target.videoImage = null;
    target.commonConditionDisqualificationCauseLl = null;
    target.disqualificationCauses1 = null;
    target.disqualificationCauses2 = null;
    target.commonConditionMultiselectLl = null;
    target.commonConditionLesionLl = null;
    target.commonConditionExaminationLl = null;
    target.commonConditionTreatmentLl = null;
    target.commonTakingGleevecLl = null;
    target.commonConditionPhaseDoseLl = null;
    target.comment = null;
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
    target.conditionsLayout = null;
    target.commonCaseOfDiseaseLl = null;
    target.submitBtn = null;
    target.multDiagnosisTv = null;
    target.multDiagnosisRv = null;
    target.lesionTitle = null;
    target.lesionContent = null;
    target.examinationTitle = null;
    target.examinationContent = null;
    target.treatmentTitle = null;
    target.treatmentContent = null;
    target.gleevecTitle = null;
    target.gleevecState = null;
    target.gleevecSwitch = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeTitleM = null;
    target.totalTimeM = null;
    target.startDoseTitleM = null;
    target.startDoseM = null;
    target.selectDate = null;
    target.continue_ll = null;
    target.follow_ll = null;
    target.phaseTitle = null;
    target.phaseContent = null;
    // editDose is the last field the constructor set, so after this line none of the bound fields
    // still refers to a view.
    target.editDose = null;
  }
}
