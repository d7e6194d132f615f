/*
 * Binds the views of JKWFollowActivity's layout to the activity's fields and sends clicks on its
 * submit button to the activity's onClick. The constructor looks up each view by resource id under
 * a given root and assigns it straight to the matching activity field. It fails at once if any id
 * is absent or the view has the wrong type. The binding keeps the activity and the submit view so
 * that unbind can later null every field and remove the click listener. unbind may be called only
 * once per binding.
 */
package com.brinetra.doctors.modules.followup.jkw;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

public class JKWFollowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private JKWFollowActivity target;

  /**
   * Submit button kept as a plain View only so that unbind can remove the click listener set on
   * it.
   */
  private View submitView;

  public JKWFollowActivity_ViewBinding( JKWFollowActivity target ) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set; otherwise the first required lookup fails.
    this( target, target.getWindow().getDecorView( ) );
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and throws IllegalStateException
   * naming the quoted field if the view is missing or not of the given class. A layout change that
   * drops or retypes one of these ids therefore fails here at bind time, not later when the field
   * is used.
   */
  public JKWFollowActivity_ViewBinding( final JKWFollowActivity target, View source ) {
    this.target = target;

    target.mHeaderImage = Utils.findRequiredViewAsType( source, R.id.base_info_photo, "field 'mHeaderImage'", CircleImageView.class );
    target.mName = Utils.findRequiredViewAsType( source, R.id.base_info_name_tv, "field 'mName'", TextView.class );
    target.mProjectName = Utils.findRequiredViewAsType( source, R.id.base_info_pro_age_tv, "field 'mProjectName'", TextView.class );
    target.mTel = Utils.findRequiredViewAsType( source, R.id.base_info_phone_tv, "field 'mTel'", TextView.class );
    target.mAddress = Utils.findRequiredViewAsType( source, R.id.base_info_location_tv, "field 'mAddress'", TextView.class );
    target.mFirstDateTitle = Utils.findRequiredViewAsType( source, R.id.wqt_first_time_title, "field 'mFirstDateTitle'", TextView.class );
    target.mFirstDate = Utils.findRequiredViewAsType( source, R.id.wqt_first_time_tv, "field 'mFirstDate'", TextView.class );
    target.mTotalTime = Utils.findRequiredViewAsType( source, R.id.wqt_total_time_tv, "field 'mTotalTime'", TextView.class );
    target.mStartDoseTitle = Utils.findRequiredViewAsType( source, R.id.wqt_start_dose_title, "field 'mStartDoseTitle'", TextView.class );
    target.mStartDose = Utils.findRequiredViewAsType( source, R.id.wqt_start_dose_tv, "field 'mStartDose'", TextView.class );
    target.mOnLine = Utils.findRequiredViewAsType( source, R.id.patient_on_line, "field 'mOnLine'", LinearLayout.class );
    target.mOutLine = Utils.findRequiredViewAsType( source, R.id.patient_out_line, "field 'mOutLine'", TextView.class );
    target.mMaterialLay = Utils.findRequiredViewAsType( source, R.id.wqt_diagnosis_material_lay, "field 'mMaterialLay'", LinearLayout.class );
    target.mMaterialSwitch = Utils.findRequiredViewAsType( source, R.id.jkw_diagnosis_material_switch, "field 'mMaterialSwitch'", Switch.class );
    target.mMaterialTxt = Utils.findRequiredViewAsType( source, R.id.jkw_diagnosis_material_txt, "field 'mMaterialTxt'", TextView.class );
    target.mMaterialRv = Utils.findRequiredViewAsType( source, R.id.jkw_diagnosis_material_rv, "field 'mMaterialRv'", RecyclerView.class );
    target.videoLay = Utils.findRequiredViewAsType( source, R.id.jkw_video_lay, "field 'videoLay'", LinearLayout.class );
    target.mVideoSwitch = Utils.findRequiredViewAsType( source, R.id.jkw_video_switch, "field 'mVideoSwitch'", Switch.class );
    target.mVideoTxt = Utils.findRequiredViewAsType( source, R.id.jkw_video_txt, "field 'mVideoTxt'", TextView.class );
    target.videoImage = Utils.findRequiredViewAsType( source, R.id.jkw_video_iv, "field 'videoImage'", ImageView.class );
    target.mDisResultsRv = Utils.findRequiredViewAsType( source, R.id.jkw_results_rv, "field 'mDisResultsRv'", RecyclerView.class );
    target.mStartMedicalRv = Utils.findRequiredViewAsType( source, R.id.start_medical_rv, "field 'mStartMedicalRv'", RecyclerView.class );
    target.mCheckResultRv = Utils.findRequiredViewAsType( source, R.id.jkw_check_result_rv, "field 'mCheckResultRv'", RecyclerView.class );
    target.mTreatEffectRv = Utils.findRequiredViewAsType( source, R.id.jkw_treat_effect_rv, "field 'mTreatEffectRv'", RecyclerView.class );
    target.mStandardSwtich = Utils.findRequiredViewAsType( source, R.id.jkw_fol_standards_compliant, "field 'mStandardSwtich'", Switch.class );
    target.mStandardTv = Utils.findRequiredViewAsType( source, R.id.jkw_fol_standards_compliant_tv, "field 'mStandardTv'", TextView.class );
    target.mPhaseRv = Utils.findRequiredViewAsType( source, R.id.jkw_next_phase_dose_rv, "field 'mPhaseRv'", RecyclerView.class );
    target.mDoseLay = Utils.findRequiredViewAsType( source, R.id.wqt_next_phase_dose, "field 'mDoseLay'", LinearLayout.class );
    target.mReasonLayout = Utils.findRequiredViewAsType( source, R.id.jkw_fol_select_reasons, "field 'mReasonLayout'", LinearLayout.class );
    target.mSelectReasonRv = Utils.findRequiredViewAsType( source, R.id.jkw_fol_select_reason_rv, "field 'mSelectReasonRv'", RecyclerView.class );
    target.mDocInput = Utils.findRequiredViewAsType( source, R.id.jkw_fol_comment, "field 'mDocInput'", ContainsEmojiEditText.class );
    target.mItemLayout = Utils.findRequiredViewAsType( source, R.id.jkw_item_layout, "field 'mItemLayout'", LinearLayout.class );
    View view;
    // The submit view is fetched untyped first because it serves twice, as the cast field and as
    // the listener target; the description names both for the error message.
    view = Utils.findRequiredView( source, R.id.wqt_fol_submit, "field 'mSubmit' and method 'onClick'" );
    target.mSubmit = Utils.castView( view, R.id.wqt_fol_submit, "field 'mSubmit'", AppCompatButton.class );
    submitView = view;
    // After one debounced click is handled, further debounced clicks are ignored until the main
    // thread runs the re-enable the listener posts, so a double tap on submit reaches onClick
    // once.
    view.setOnClickListener( new DebouncingOnClickListener( ) {
      @Override
      public void doClick( View p0 ) {
        // Passes the clicked view through, so the activity's onClick receives the submit button
        // itself.
        target.onClick( p0 );
      }
    } );
  }

  @Override
  public void unbind() {
    JKWFollowActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the work.
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    // Nulling each bound field drops the activity's references to views of the old layout; code
    // that reads these fields after unbind gets null.
    target.mHeaderImage = null;
    target.mName = null;
    target.mProjectName = null;
    target.mTel = null;
    target.mAddress = null;
    target.mFirstDateTitle = null;
    target.mFirstDate = null;
    target.mTotalTime = null;
    target.mStartDoseTitle = null;
    target.mStartDose = null;
    target.mOnLine = null;
    target.mOutLine = null;
    target.mMaterialLay = null;
    target.mMaterialSwitch = null;
    target.mMaterialTxt = null;
    target.mMaterialRv = null;
    target.videoLay = null;
    target.mVideoSwitch = null;
    target.mVideoTxt = null;
    target.videoImage = null;
    target.mDisResultsRv = null;
    target.mStartMedicalRv = null;
    target.mCheckResultRv = null;
    target.mTreatEffectRv = null;
    target.mStandardSwtich = null;
    target.mStandardTv = null;
    target.mPhaseRv = null;
    target.mDoseLay = null;
    target.mReasonLayout = null;
    target.mSelectReasonRv = null;
    target.mDocInput = null;
    target.mItemLayout = null;
    target.mSubmit = null;

    // The anonymous listener holds the final target captured in the constructor, so leaving it
    // attached would keep the activity reachable through the view.
    submitView.setOnClickListener( null );
    submitView = null;
  }
}
