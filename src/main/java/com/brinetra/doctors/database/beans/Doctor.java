/*
 * Holds a doctor's profile in public fields, with nested static classes that mirror the nested
 * records in the sample comments: title, job, hospital with its province and city, projects, and
 * disease links that each carry a disease record. It implements IUserWapper through getUserName
 * and getUserAvatar. It also offers a static replaceBlank helper that strips whitespace from text.
 * It inherits localId and a long id from IdEntity.
 */
package com.brinetra.doctors.database.beans;

import com.hyphenate.easeui.model.IUserWapper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Doctor extends IdEntity implements IUserWapper {
    public String docimid;//医生的环信id
    /**
     * This String id hides the long id inherited from IdEntity, so a Doctor-typed reference reads
     * this field and an IdEntity-typed reference reads the inherited one.
     */
    public String id;//主键id
    public String cardNo; //医生编号(自定义的编号)
    public String name; //姓名
    public String token;
    public String telephone; //电话
    public String remark;  //编号等备注
    public String jobId;  //工种Bean的jobid
    public String department;  //tb_user表中的部门
    public String photo;  //头像
    public String age; //年龄
    public String gender; //性别
    public List<DiseasesBean> diseases;
    public String err;  //这字段为null或者没有值，说明注册或者登录成功了，否则，注册失败了
    public String msg; //注册或者登录成功后的信息


    public JobBean job;
    public HospitalBean hospital;
    public TitleBean title;

    public List<ProjectArrBean> projectArr;


    /**
     * Title record; every field is a string, even where the sample shows numbers or timestamps.
     */
    public static class TitleBean {
        /**
         * id : 12
         * name : 主任医师
         * remark : 看不了就找我吧
         * createdAt : 2016-05-11T23:06:50.000Z
         * updatedAt : 2016-05-11T23:06:50.000Z
         */

        public String id;
        public String name;
        public String remark;
        public String createdAt;
        public String updatedAt;
    }

    public static class JobBean {
        /**
         * id : 19
         * name : 测试工种
         * remark : 这是测试用的工种
         * createdAt : 2016-06-21T14:46:49.000Z
         * updatedAt : 2016-06-21T14:46:49.000Z
         */

        public String id;
        public String name;
        public String remark;
        public String createdAt;
        public String updatedAt;
    }

    /**
     * Hospital record; in the samples, provinceId and cityId match the ids inside the nested
     * province and city objects.
     */
    public static class HospitalBean {
        /**
         * id : 6
         * code : 100000
         * provinceId : 2
         * cityId : 37
         * remark : 测试修改一个字主任
         * createdAt : 2016-03-03T22:51:10.000Z
         * updatedAt : 2016-07-05T09:51:41.000Z
         */

        public String id;
        public String code;
        public String name;
        public String provinceId;
        public String cityId;
        public String address;
        public String contactinfo;
        public String remark;
        public String createdAt;
        public String updatedAt;
        public ProvinceBean province;
        public CityBean city;

        public static class ProvinceBean {
            /**
             * id : 2
             * code : 200000
             * name : 广东省
             * createdAt : 2016-03-04T00:01:25.000Z
             * updatedAt : 2016-03-04T00:01:25.000Z
             */

            public String id;
            public String code;
            public String name;
            public String createdAt;
            public String updatedAt;
        }

        public static class CityBean {
            /**
             * id : 37
             * code : 2000008
             * name : 广州市
             * provinceId : 2
             * createdAt : 2016-03-04T00:01:25.000Z
             * updatedAt : 2016-03-04T00:01:25.000Z
             */

            public String id;
            public String code;
            public String name;
            public String provinceId;
            public String createdAt;
            public String updatedAt;
        }
    }

    public static class ProjectArrBean {
        /**
         * id : 1
         * name : 人乳头瘤病毒项目
         */

        public String id;
        public String name;
    }


    /**
     * Link between a doctor and a disease: doctorId and diseaseId are the keys, and disease holds
     * the full nested record.
     */
    public static class DiseasesBean {

        /**
         * id : 7
         * doctorId : 2
         * diseaseId : 1
         * disease : {"id":"1","name":"人乳头瘤","createdAt":"2016-02-01T23:22:27.000Z","updatedAt":"2016-03-01T23:22:27.000Z"}
         */

        public String id;
        public String doctorId;
        public String diseaseId;
        public DiseaseBean disease;

        public static class DiseaseBean {
            /**
             * id : 1
             * name : 人乳头瘤
             * createdAt : 2016-02-01T23:22:27.000Z
             * updatedAt : 2016-03-01T23:22:27.000Z
             */

            public String id;
            public String name;
            public String createdAt;
            public String updatedAt;
            public String code;
            public String desc;

        }
    }

    /**
     * Removes every whitespace character by replacing pattern matches with nothing. The \s* branch
     * already covers tabs, carriage returns and newlines, and its empty matches remove nothing.
     * For " a b " it returns "ab". A null input gives an empty string rather than null, and the
     * pattern is compiled again on each call.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Exposes name as the user name, so it is null whenever name is unset.
     */
    @Override
    public String getUserName() {
        return name;
    }

    /**
     * Returns the same fixed image address for every doctor; the photo field is not used here.
     */
    @Override
    public String getUserAvatar() {
        return "http://www.easemob.com/themes/official_v3/Public/img/product/cs/quality.png";
    }
}
