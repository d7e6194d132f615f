/*
 * Looks up each widget of the follow-up screen's inflated layout by resource id and stores it in a
 * field of the matching activity. It then clears those fields again when asked. The constructor
 * does all lookups in one pass, so the activity's content view must already be set, and every id
 * must resolve to a view of the stated class. unbind() is the only other entry point and may run
 * exactly once, after which the activity holds no view references from this binding.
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
 * Holds the activity between binding and unbinding; the activity fields it writes must be visible
 * from this package and typed compatibly with the classes passed below.
 */
public class FollowStromalTumorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), where it is cleared; its null value is what lets
   * unbind() detect a second call.
   */
  private FollowStromalTumorActivity target;

  /**
   * Binds against the activity's window decor view, the root of everything the activity shows;
   * calling this before the content view is set leaves the ids unresolvable, and the first lookup
   * then throws.
   */
  public FollowStromalTumorActivity_ViewBinding(FollowStromalTumorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so the same lookups can run against any view tree containing these
   * ids; each lookup searches only below source.
   */
  public FollowStromalTumorActivity_ViewBinding(FollowStromalTumorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not an instance of the given class, and quotes the field string in the message.
    // A single missing id in the layout therefore aborts the whole constructor, leaving the fields
    // after it unassigned.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
    // The meet-doctor row binds a container, a label and a toggle separately, so the activity can
    // hide the whole row through the container while reading or changing the toggle independently.
    target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
    target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
    // The toggles here are the material library's Switch rather than the platform widget, so the
    // layout must declare that same class or the cast check fails.
    target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
    // The disease-case block, like the report, condition and examination blocks after it, binds a
    // title, an optional state text and switch, and a RecyclerView that carries the block's
    // selectable content.
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    // conditionsLayout is looked up by the stromal-specific id conditions_stromal_layout, unlike
    // the common_ ids around it, so that layout must include it.
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_stromal_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.diagnosisTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_title, "field 'diagnosisTitle'", TextView.class);
    target.diagnosisContent = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_rv, "field 'diagnosisContent'", RecyclerView.class);
    target.lesionTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_title, "field 'lesionTitle'", TextView.class);
    target.lesionContent = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_rv, "field 'lesionContent'", RecyclerView.class);
    target.stromalTitle = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_title, "field 'stromalTitle'", TextView.class);
    // The cd117, cd34 and dog1 rows each bind a title TextView plus its own RecyclerView, giving
    // three independent lists under the single stromalTitle heading.
    target.cd117Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd117, "field 'cd117Title'", TextView.class);
    target.cd117Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd117rv, "field 'cd117Content'", RecyclerView.class);
    target.cd34Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd34, "field 'cd34Title'", TextView.class);
    target.cd34Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd34rv, "field 'cd34Content'", RecyclerView.class);
    target.dog1Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_dog1, "field 'dog1Title'", TextView.class);
    target.dog1Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_dog1rv, "field 'dog1Content'", RecyclerView.class);
    // detectionInput is an EditText, so free-text results are read from it directly rather than
    // from a list adapter.
    target.detectionInput = Utils.findRequiredViewAsType(source, R.id.common_layout_detection_results, "field 'detectionInput'", EditText.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.gleevecTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
    target.gleevecState = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
    target.gleevecSwitch = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    // editDose is a plain EditText bound next to the phase-dose list, separate from the startDose
    // and startDoseM views.
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
    // The disqualification container and its two cause texts are bound individually, so the
    // activity can toggle the container and fill each cause without further lookups.
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
    target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
    // comment uses the app's ContainsEmojiEditText, so the view with id comment must be that class
    // or a subclass for the cast check to pass.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
    // The _M group mirrors firstTime, totalTime and startDose with distinct ids, so both groups
    // exist in the layout at once and each pair is driven separately.
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
    // totalTimeM is bound as an EditText while its counterpart totalTime is a TextView; the
    // activity field must accept EditText.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    // startDoseM is bound as a TextView even though its id is glw_input_start_dose_m, so only
    // TextView behaviour is guaranteed through this field.
    target.startDoseM = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDoseM'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.continue_ll = Utils.findRequiredViewAsType(source, R.id.continue_ll, "field 'continue_ll'", LinearLayout.class);
    target.follow_ll = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'follow_ll'", LinearLayout.class);
    // The containers from here to the end wrap the sections whose titles and lists were bound
    // above, letting the activity show or hide a whole section with one view.
    target.commonConditionDiagnosisLl = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_linearLayout, "field 'commonConditionDiagnosisLl'", LinearLayout.class);
    target.commonConditionLesionLl = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_ll, "field 'commonConditionLesionLl'", LinearLayout.class);
    target.commonStromalExaminationLl = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_ll, "field 'commonStromalExaminationLl'", LinearLayout.class);
    target.commonLayoutDetectionResultsLl = Utils.findRequiredViewAsType(source, R.id.common_layout_detection_results_ll, "field 'commonLayoutDetectionResultsLl'", LinearLayout.class);
    target.commonConditionTreatmentLl = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_linearLayout, "field 'commonConditionTreatmentLl'", LinearLayout.class);
    target.commonTakingGleevecLl = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_linearLayout, "field 'commonTakingGleevecLl'", LinearLayout.class);
    target.commonConditionPhaseDoseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_linearLayout, "field 'commonConditionPhaseDoseLl'", LinearLayout.class);
    target.commonCaseOfDiseaseLl = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_ll, "field 'commonCaseOfDiseaseLl'", LinearLayout.class);
  }

  /**
   * Nulls out every view field so the activity no longer references the view tree after its views
   * are discarded.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared before the views are released, and the
    // activity is still needed to reach them.
    FollowStromalTumorActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing, so
    // callers must pair one unbind with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later unbind() call fails at the check above, even if
    // clearing the fields below were interrupted.
    this.target = null;

    // Every field assigned in the constructor is reset here, in the same order; a field added to
    // one list must be added to the other or it keeps its view.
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
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
    target.conditionsLayout = null;
    target.submitBtn = null;
    target.diagnosisTitle = null;
    target.diagnosisContent = null;
    target.lesionTitle = null;
    target.lesionContent = null;
    target.stromalTitle = null;
    target.cd117Title = null;
    target.cd117Content = null;
    target.cd34Title = null;
    target.cd34Content = null;
    target.dog1Title = null;
    target.dog1Content = null;
    target.detectionInput = null;
    target.treatmentTitle = null;
    target.treatmentContent = null;
    target.gleevecTitle = null;
    target.gleevecState = null;
    target.gleevecSwitch = null;
    target.phaseTitle = null;
    target.phaseContent = null;
    target.editDose = null;
    target.commonConditionDisqualificationCauseLl = null;
    target.disqualificationCauses1 = null;
    target.disqualificationCauses2 = null;
    target.comment = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeTitleM = null;
    target.totalTimeM = null;
    target.startDoseTitleM = null;
    target.startDoseM = null;
    target.selectDate = null;
    target.continue_ll = null;
    target.follow_ll = null;
    target.commonConditionDiagnosisLl = null;
    target.commonConditionLesionLl = null;
    target.commonStromalExaminationLl = null;
    target.commonLayoutDetectionResultsLl = null;
    target.commonConditionTreatmentLl = null;
    target.commonTakingGleevecLl = null;
    target.commonConditionPhaseDoseLl = null;
    // After this last reset the activity holds no widget from this binding; using any of these
    // fields now throws NullPointerException until a new binding is created.
    target.commonCaseOfDiseaseLl = null;
  }
}
