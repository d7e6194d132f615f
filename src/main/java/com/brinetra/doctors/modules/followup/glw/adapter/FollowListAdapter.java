/*
 * Shows one row per GlwMedicineListBean with name, disease type, gender icon and age, date, avatar
 * and a project label, and on tap opens a follow-up screen for that row. The label text given to
 * the constructor decides a type code from 1 to 4 and the label colours. onBindViewHolder writes
 * that code into the shared field type, and each row's click handler reads the field back at click
 * time. The handler builds one Intent with the row's data and picks the target activity from
 * App.projId, then type, then per-row fields such as diseaseId, aidmodelId and helpMode. It also
 * stores the row's first-visit flag in Contacts.is_first before it starts the screen.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.abt.activity.FollowABTActivity;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity2_2;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity3_PD;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityAgain;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityLow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowDXNActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.GlwNewDiseaseActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWFollowActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWMedicalActivity;
import com.brinetra.doctors.modules.followup.trs.NewMedicialTRSActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WQTMedicineActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WqtFollowActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalYRSActivity;
import com.brinetra.doctors.modules.message.DoseConfirmationActivity;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FollowListAdapter extends ViewHolderAdapter<FollowListAdapter.FollowItemHolder, GlwMedicineListBean> {
    /**
     * Extra key that is set, always to true, only when diseaseId is "4" under projects 1 and 2.
     */
    private static final String IS_PH_ALL = "phall";
    /**
     * Context used by the click handler both as the source for Intent.setClass and to call
     * startActivity; image loading uses the base class getContext() instead.
     */
    private Context mContext;
    /**
     * Label fixed at construction and never reassigned here; onBindViewHolder calls equals on it,
     * so it must not be null.
     */
    private String text;
    /**
     * Recomputed from text on every bind; because text does not change, every bind writes the same
     * value, and all click handlers read whatever value the field holds when the tap happens.
     */
    private String type;
    RequestManager glide;

    /**
     * Keeps the label and context; the list itself is handed to ViewHolderAdapter.
     */
    public FollowListAdapter(final Context context, List<GlwMedicineListBean> datas, String text) {
        super(context, datas);
        this.text = text;
        this.mContext = context;
    }

    @Override
    public FollowItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; the holder looks up its views once,
        // so bind does no lookups.
        View view = inflate(R.layout.find_follow_list_item_layout, parent);
        return new FollowItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowItemHolder holder, int position) {
        final GlwMedicineListBean follow = getItem(position);
        holder.name.setText(follow.patientName);
        holder.projectName.setText(follow.diseaseType);
        String genderAge;
        // Only gender "1" takes the male text and boy icon; any other value, null included, takes
        // the female branch. A null age or the literal text "null" shows as 0, so gender "1" with
        // age "45" gives "男 45岁", while gender null with age "null" gives "女 0岁".
        if ("1".equals(follow.gender)) {
            genderAge = "男 ";
            if (follow.age == null || follow.age.equals("null")) {
                genderAge += "0岁";
            } else {
                genderAge += follow.age + "岁";
            }
            holder.gender.setImageResource(R.drawable.boy);
        } else {
            genderAge = "女 ";
            if (follow.age == null || follow.age.equals("null")) {
                genderAge += "0岁";
            } else {
                genderAge += follow.age + "岁";
            }
            holder.gender.setImageResource(R.drawable.girl);
        }

        holder.genderAge.setText(genderAge);
        // follow.date is converted by TimeUtil.utcTodate before it is shown.
        String date = TimeUtil.utcTodate(follow.date);
        holder.date.setText(date);
        // Rows with a photo load it through GlideUtils.with_header; rows without one show the
        // bundled default patient head image instead.
        if (follow.photo != null) {
            GlideUtils.with_header(getContext(), follow.photo, holder.headView);
        } else {
            Glide.with(getContext()).load(R.mipmap.default_patient_head_img).into(holder.headView);
        }

        // Every row shows the same App.projName text; only the colours set below depend on the
        // label.
        holder.which.setText(App.projName);
        // The three known labels map to types "1", "2" and "3"; any other label falls to "4",
        // which shares its colours with type "2".
        if (text.equals("随访")) {
            type = "1";
            holder.which.setBackgroundColor(Color.parseColor("#F7E4D5"));
            holder.which.setTextColor(Color.parseColor("#F8CA9A"));
        } else if (text.equals("医学确认")) {
            type = "2";
            holder.which.setBackgroundColor(Color.parseColor("#DCEFFE"));
            holder.which.setTextColor(Color.parseColor("#92C6F9"));
        } else if (text.equals("继续领药")) {
            type = "3";
            holder.which.setBackgroundColor(Color.parseColor("#F6CEF2"));
            holder.which.setTextColor(Color.parseColor("#F38DE0"));
        } else {
            type = "4";
            holder.which.setBackgroundColor(Color.parseColor("#DCEFFE"));
            holder.which.setTextColor(Color.parseColor("#92C6F9"));
        }
        Logger.d(type);

        // The listener captures this row's bean, so a tap always routes with the data of the row
        // that was bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String diseaseId = follow.diseaseId;
                Intent intent = new Intent();
                // The bean goes in whole under "datas", so GlwMedicineListBean must be
                // Serializable or Parcelable for this putExtra overload to apply.
                intent.putExtra("datas", follow);
                intent.putExtra("type", type);
                intent.putExtra("id", follow.dispenseId);
                // isfirst is true only for the exact string "1"; null or any other value gives
                // false.
                intent.putExtra("isfirst", "1".equals(follow.isfirst) ? true : false);
                // 全局保存首次复诊标记
                Contacts.is_first = follow.isfirst == null ? "" : follow.isfirst;
                // isLow is set before routing for every project: true only when aidmodelId is
                // "19".
                if ("19".equals(follow.aidmodelId)) {
                    intent.putExtra("isLow", true);
                } else {
                    intent.putExtra("isLow", false);
                }
                // App.projId is read at click time and must not be null. Projects 1 and 2 share
                // one routing that depends on diseaseId rather than on type.
                if (App.projId.equals("1") || App.projId.equals("2")) {
                    // Type "4" opens DoseConfirmationActivity here and also under projects 3, 4,
                    // 5, 7 and 8.
                    if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // diseaseId "1" opens FollowLeukemiaActivity under project 1, while under
                        // project 2 it opens FollowDXNActivity with an extra age.
                        if ("1".equals(diseaseId)) {
                            if (App.projId.equals("1")) {
                                intent.setClass(mContext, FollowLeukemiaActivity.class);
                            } else if (App.projId.equals("2")) {
                                // A missing age or "null" is passed as 0, as in the row display.
                                // Any other age must hold a decimal integer string, since
                                // Integer.valueOf throws NumberFormatException for other text.
                                intent.putExtra("age", (follow.age == null || follow.age.equals("null")) ? 0 : Integer.valueOf(follow.age));
                                intent.setClass(mContext, FollowDXNActivity.class);
                            }
                        } else if ("2".equals(diseaseId)) {     //胃肠道间质瘤
                            intent.setClass(mContext, FollowStromalTumorActivity.class);
                        } else if ("3".equals(diseaseId)) {
                            intent.setClass(mContext, FollowProtuberansActivity.class);
                        } else if ("4".equals(diseaseId)) {
                            // diseaseId "4" reaches FollowLeukemiaActivity, the same screen as
                            // diseaseId "1" under project 1, and it also carries age and the
                            // IS_PH_ALL flag. With age "30" the extra is the int 30.
                            intent.putExtra("age", (follow.age == null || follow.age.equals("null")) ? 0 : Integer.valueOf(follow.age));
                            intent.setClass(mContext, FollowLeukemiaActivity.class);
                            intent.putExtra(IS_PH_ALL, true);
                        } else {
                            //其他病种
                            intent.setClass(mContext, GlwNewDiseaseActivity.class);
                        }
                        // Every branch above sets a class, since the outer test limits projId to
                        // "1" or "2", so the start always has a target.
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("3")) {    //亚瑞莎项目
                    // Projects 3, 5 and 7 route only types "1", "2" and "4"; type "3" falls
                    // through every branch and nothing is started.
                    if (type.equals("1")) {
                        intent.setClass(mContext, FollowYRSActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("2")) {
                        intent.setClass(mContext, MedicalYRSActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("4")) {
                    //阿布他龙项目
                    if (type.equals("1")) {
                        // For project 4, isLow is written a second time with the same rule; when
                        // aidmodelId is not "19", the false value set earlier stays.
                        intent.setClass(mContext, FollowABTActivity.class);
                        if ("19".equals(follow.aidmodelId)) {
                            intent.putExtra("isLow", true);
                        }
                        mContext.startActivity(intent);
                    } else if (type.equals("2")) {
                        // For project 4, type "2" picks its screen by aidmodelId. "19" opens
                        // MedicalABTActivityLow and "20" opens MedicalABTActivity3_PD. "21" with
                        // helpMode "2" opens MedicalABTActivityAgain, while "21" with any other
                        // helpMode opens MedicalABTActivity2_2, and so does any other id, null
                        // included.
                        if ("19".equals(follow.aidmodelId)) {
                            intent.setClass(mContext, MedicalABTActivityLow.class);
                            mContext.startActivity(intent);
                        } else if ("20".equals(follow.aidmodelId)) {
                            intent.setClass(mContext, MedicalABTActivity3_PD.class);
                            mContext.startActivity(intent);
                        } else if ("21".equals(follow.aidmodelId)) {
                            if ("2".equals(follow.helpMode)) {
                                intent.setClass(mContext, MedicalABTActivityAgain.class);
                                mContext.startActivity(intent);
                            } else {
                                intent.setClass(mContext, MedicalABTActivity2_2.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            intent.setClass(mContext, MedicalABTActivity2_2.class);
                            mContext.startActivity(intent);
                        }

                    } else if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("5")) {
                    if (type.equals("1")) {
                        intent.setClass(mContext, FollowTRSActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("2")) {
                        intent.setClass(mContext, NewMedicialTRSActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("7")) {
                    if (type.equals("1")) {
                        intent.setClass(mContext, WqtFollowActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("2")) {
                        intent.setClass(mContext, WQTMedicineActivity.class);
                        mContext.startActivity(intent);
                    } else if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("8")) {    //健康无
                    // Project 8 only sets a class for types "1", "2" and "4".
                    if (type.equals("1")) {
                        intent.setClass(mContext, JKWFollowActivity.class);
                    } else if (type.equals("2")) {
                        intent.setClass(mContext, JKWMedicalActivity.class);
                    } else if (type.equals("4")) {
                        intent.setClass(mContext, DoseConfirmationActivity.class);
                    }
                    // The Intent was created without a component, so for type "3" getComponent
                    // stays null and no activity is started.
                    if (intent.getComponent() != null) {
                        mContext.startActivity(intent);
                    }
                } else if (App.projId.equals("9")) {
                    // Project 9 ignores type and always opens NewMedicialTRSActivity; a projId
                    // matching none of the branches leaves the tap with no effect.
                    intent.setClass(mContext, NewMedicialTRSActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once from the row layout so that each bind only sets
     * values.
     */
    static class FollowItemHolder extends ViewHolderAdapter.ViewHolder {
        TextView projectName;
        TextView date;
        TextView genderAge;
        TextView name;

        TextView which;
        CircleImageView headView;
        RelativeLayout itemLayout;
        ImageView gender;


        public FollowItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.follow_list_layout);
            headView = itemView.findViewById(R.id.header_image);
            name = itemView.findViewById(R.id.name);
            which = itemView.findViewById(R.id.which);
            projectName = itemView.findViewById(R.id.project_name);
            genderAge = itemView.findViewById(R.id.gender_age);
            date = itemView.findViewById(R.id.date);

            gender = itemView.findViewById(R.id.gender);
        }
    }
}
