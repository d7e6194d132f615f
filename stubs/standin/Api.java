// Stand-in for the app's REST server (the real one can't be had): the RESTService endpoints and the
// prescription pages, worked out from the in-memory data and what the app sends.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import standin.StandInServer.Req;
import standin.StandInServer.Resp;

/**
 * Data keys: doctors, projects, titles, jobs, patients, followups, messages, changeApplies,
 * entrusts, recipes (with dispenseList), faqs, breaks, contact, versions, banners, doses,
 * medicineOptions. Follow-up "type": 1 follow-up, 2 medical confirmation, 3 continue; "status"
 * "0" = to do, "1" passed, "2" returned to the patient, "9" cancelled.
 */
class Api {

    private final StandInServer server;
    private final JSONObject data;
    /** token -> doctor id */
    private final Map<String, String> tokens = new HashMap<>();
    private String lastDoctorId;
    private final Random random = new Random();

    Api(StandInServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        StandInServer s = server;
        // users
        s.route("POST", "users/docLogin", this::login);
        s.route("GET", "users/mockDeleteUser", this::cancellation);
        s.route("POST", "users/sendCode", this::sendCode);
        s.route("POST", "users/changePw/{id}", this::changePassword);
        s.route("POST", "users/resetPassword", this::resetPassword);
        // messages
        s.route("GET", "messages", this::messages);
        s.route("POST", "confirmMessage/{id}", r -> markMessage(r, "confirmed"));
        s.route("POST", "readMessage/{id}", r -> markMessage(r, "isread"));
        s.route("GET", "displace/cpapChangeApply/changeDoctorDetail/{id}", this::changeDetail);
        s.route("POST", "displace/CpapChangeApply/{id}", this::changeSubmit);
        // patients
        s.route("GET", "cpapDoctor/getPatients/{id}", r -> patients(r, null, null));
        s.route("GET", "cpapDoctor/getPatientByName/{id}", r -> patients(r, r.query.get("name"), null));
        s.route("GET", "cpapDoctor/getPatientsByType/{id}", r -> patients(r, null, r.query.get("status")));
        s.route("GET", "patdoc/cpapPatient/getPatientMedicalDetail/{id}", this::medicalDetail);
        s.route("POST", "patdoc/cpapDoctor/changeFaceStatus", this::changeFace);
        s.route("POST", "patdoc/cpapDoctor/getFollowHistory", this::followHistory);
        s.route("POST", "patdoc/cpapDoctor/changeHasVideoStatus", this::changeVideo);
        s.route("POST", "patdoc/cpapDoctor/changeAllFaceStatus", this::changeAllFace);
        // doctor
        s.route("GET", "follow/cpapFollowup/doctorCount/{id}", this::doctorCount);
        s.route("GET", "doctor/queryJobsWEB", this::queryJobs);
        s.route("GET", "doctor/queryTitlesWEB", this::queryTitles);
        s.route("POST", "doctor/cpapDoctor/updateDocById/{id}", this::updateDoctor);
        s.route("GET", "doctor/cpapDoctor/breakCount/{id}", this::breaks);
        s.route("GET", "patdoc/cpapFaq/{client}", this::faq);
        s.route("GET", "patdoc/ourinfo", r -> Resp.ok(obj(data, "contact")));
        s.route("GET", "cpapProject/getProjects", this::projects);
        s.route("GET", "cpapBanner/banner", this::banners);
        s.route("GET", "base/cpapVersion/getVersion", this::version);
        // entrust
        s.route("POST", "doctor/cpapDoctorEntrust/doctorBeEntrustedStatus", this::firstEntrust);
        s.route("GET", "doctor/cpapDoctor/getDoctorEntrust/{id}", this::entrustDetail);
        s.route("POST", "doctor/CpapDoctorEntrust/{id}", this::entrustReply);
        // follow-ups
        s.route("GET", "follow/cpapFollowCheck/doc/{id}", this::followCheck);
        s.route("GET", "follow/cpapFollowCheck/docs/{type}", this::followList);
        s.route("POST", "follow/cpapFollowCheck/submit/{id}", this::followSubmit);
        s.route("GET", "follow/ccpapFollowCheck/doc/:id", this::medicineOptions);
        s.route("GET", "follow/cpapProjectDose/projectListIdDose/{id}", this::doses);
        // prescriptions
        s.route("GET", "follow/cpapRecipe/list/{id}", this::recipeList);
        s.route("GET", "follow/cpapRecipe/dispenseIdList/{id}", this::dispenseIds);
        s.route("GET", "projectOffice/cpapDispense/onConfirmDose/{id}", this::dispenses);
        s.route("PUT", "projectOffice/cpapDispense/confirmRecipe/{id}", this::confirmRecipe);
        s.route("GET", "follow/cpapRecipe/bydid/{id}", this::recipePageByDispense);
        s.route("GET", "showrecipe/getRecipeByFollowId.do", this::recipePageByFollow);
    }

    // ================================================================ users

    private Resp login(Req r) {
        String mobile = r.form.get("mobile");
        String password = r.form.get("password");
        for (JSONObject d : each("doctors")) {
            boolean mine = mobile != null && (mobile.equals(d.getString("mobile")) || mobile.equals(d.getString("telephone")));
            if (mine && !d.getBooleanValue("deleted") && password != null && password.equals(d.getString("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                d.put("token", token);
                d.put("imei", r.form.get("imei"));
                tokens.put(token, d.getString("id"));
                lastDoctorId = d.getString("id");
                JSONObject out = doctorView(d);
                out.put("msg", "登录成功");
                return Resp.ok(out);
            }
        }
        return Resp.json(401, StandInServer.err("账号或密码错误"));
    }

    private JSONObject doctorView(JSONObject d) {
        JSONObject out = copy(d);
        out.remove("password");
        out.remove("deleted");
        out.remove("verifyCode");
        out.remove("entrustState");
        return out;
    }

    private Resp cancellation(Req r) {
        String tele = r.query.get("tele");
        JSONObject out = new JSONObject(true);
        for (JSONObject d : each("doctors")) {
            if (tele != null && (tele.equals(d.getString("mobile")) || tele.equals(d.getString("telephone")))
                    && !d.getBooleanValue("deleted")) {
                d.put("deleted", true);
                tokens.values().remove(d.getString("id"));
                out.put("code", 0);
                out.put("msg", "注销成功");
                out.put("data", null);
                return Resp.ok(out);
            }
        }
        out.put("code", 1);
        out.put("msg", "用户不存在");
        return Resp.ok(out);
    }

    private Resp sendCode(Req r) {
        String phone = r.form.get("phoneNumber");
        JSONObject d = doctorByMobile(phone);
        JSONObject out = new JSONObject(true);
        if (d == null) {
            out.put("status", "1");
            out.put("msg", "手机号未注册");
            return Resp.ok(out);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        d.put("verifyCode", code);
        out.put("status", "0");
        out.put("code", code);
        out.put("msg", "验证码已发送");
        return Resp.ok(out);
    }

    private Resp resetPassword(Req r) {
        JSONObject d = doctorByMobile(r.form.get("mobile"));
        String code = r.form.get("verifyCode");
        String password = r.form.get("password");
        if (d == null) {
            return Resp.json(400, StandInServer.err("手机号未注册"));
        }
        if (code == null || !code.equals(d.getString("verifyCode")) || empty(password)) {
            return Resp.json(400, StandInServer.err("验证码错误"));
        }
        d.put("password", password);
        d.remove("verifyCode");
        return Resp.ok(msg("密码重置成功"));
    }

    private Resp changePassword(Req r) {
        JSONObject d = byId("doctors", r.param(0));
        if (d == null) {
            return Resp.json(404, StandInServer.err("用户不存在"));
        }
        String old = r.form.get("password");
        String now = r.form.get("newPassword");
        if (old == null || !old.equals(d.getString("password")) || empty(now)) {
            // AmendPassActivity reads msg "旧密码错误" from a 200 answer.
            return Resp.ok(StandInServer.err("旧密码错误"));
        }
        d.put("password", now);
        JSONObject out = doctorView(d);
        out.put("msg", "修改成功");
        return Resp.ok(out);
    }

    // ================================================================ messages

    private Resp messages(Req r) {
        JSONObject me = me(r);
        String project = r.header("projectId");
        String level = r.query.get("level");
        String sendType = r.query.get("sendType");
        String keywords = r.query.get("keywords");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : each("messages")) {
            if (me != null && m.getString("sendeeId") != null && !m.getString("sendeeId").equals(me.getString("id"))) {
                continue;
            }
            if (!inProject(m, project) || !matches(m, "level", level) || !matches(m, "sendType", sendType)) {
                continue;
            }
            JSONObject view = messageView(m);
            if (!empty(keywords) && !contains(view, keywords, "content", "title")
                    && !(view.getJSONObject("related") != null
                    && contains(view.getJSONObject("related"), keywords, "patientName"))) {
                continue;
            }
            found.add(view);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return str(b, "sendTime").compareTo(str(a, "sendTime"));
            }
        });
        JSONObject out = new JSONObject(true);
        out.put("total", found.size());
        out.put("items", page(found, r.intHeader("skip", 0), r.intHeader("take", 10)));
        return Resp.ok(out);
    }

    /** The message with related filled from its patient where the data leaves fields out. */
    private JSONObject messageView(JSONObject m) {
        JSONObject v = copy(m);
        JSONObject rel = m.getJSONObject("related");
        if (rel != null) {
            JSONObject p = byId("patients", rel.getString("patientId"));
            JSONObject full = new JSONObject(true);
            if (p != null) {
                full.put("patientName", p.get("name"));
                full.put("photoUrl", p.get("photo"));
                full.put("telephone", p.get("telephone"));
                full.put("address", p.get("address"));
                full.put("project", projectName(p.getString("projectId")));
                full.put("diseaseId", p.get("diseaseId"));
                full.put("diseaseName", p.get("diseaseName"));
                full.put("aidmodelId", p.get("aidmodelId"));
                full.put("aidmodelName", p.get("aidmodelName"));
                full.put("helpMode", p.get("helpMode"));
                full.put("isfirst", p.get("isfirst"));
                full.put("ispoor", p.get("ispoor"));
                full.put("age", p.get("age"));
                full.put("gender", p.get("gender"));
            }
            full.putAll(rel);
            v.put("related", full);
        }
        return v;
    }

    private Resp markMessage(Req r, String field) {
        JSONObject m = byId("messages", r.param(0));
        if (m == null) {
            return Resp.json(404, StandInServer.err("消息不存在"));
        }
        m.put(field, true);
        if ("confirmed".equals(field)) {
            m.put("isread", true);
        }
        return Resp.ok(msg("操作成功"));
    }

    private Resp changeDetail(Req r) {
        JSONObject c = byId("changeApplies", r.param(0));
        if (c == null) {
            return Resp.json(404, StandInServer.err("申请不存在"));
        }
        JSONObject p = byId("patients", c.getString("patientId"));
        JSONObject out = new JSONObject(true);
        out.put("ckFlag", c.get("ckFlag"));
        if (p != null) {
            out.put("patientName", p.get("name"));
            out.put("patientPhoto", p.get("photo"));
            out.put("gender", p.get("gender"));
            out.put("age", p.get("age"));
            out.put("projectName", projectName(p.getString("projectId")));
        }
        out.put("date", c.get("date"));
        out.put("originalDoc", doctorName(c.getString("originalDocId")));
        out.put("newDoc", doctorName(c.getString("newDocId")));
        out.put("changeReason", c.get("changeReason"));
        return Resp.ok(out);
    }

    private Resp changeSubmit(Req r) {
        JSONObject c = byId("changeApplies", r.param(0));
        if (c == null) {
            return Resp.json(404, StandInServer.err("申请不存在"));
        }
        JSONObject body = JSON.parseObject(r.bodyText());
        if (body == null || empty(body.getString("ckFlag"))) {
            return Resp.json(400, StandInServer.err("缺少ckFlag"));
        }
        c.put("ckFlag", body.getString("ckFlag"));
        for (String k : new String[]{"olddocCheckTime", "newdocCheckTime"}) {
            if (body.getString(k) != null) {
                c.put(k, body.getString(k));
            }
        }
        c.put("submit", body);
        return Resp.ok(msg("操作成功"));
    }

    // ================================================================ patients

    private Resp patients(Req r, String name, String status) {
        String doctorId = r.param(0);
        String project = r.header("projectId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : each("patients")) {
            if (!doctorId.equals(p.getString("doctorId")) || !inProject(p, project)) {
                continue;
            }
            if (name != null && !contains(p, name, "name")) {
                continue;
            }
            if (status != null && !status.equals(p.getString("applyStatus"))) {
                continue;
            }
            found.add(patientView(p));
        }
        int size = r.intHeader("pagenum", 10);
        return Resp.ok(page(found, fromPage(r.intHeader("pageno", 1), size), size));
    }

    private JSONObject patientView(JSONObject p) {
        JSONObject v = copy(p);
        v.remove("medicalDetail");
        if (v.get("projectName") == null) {
            v.put("projectName", projectName(p.getString("projectId")));
        }
        return v;
    }

    private Resp medicalDetail(Req r) {
        JSONObject p = byId("patients", r.param(0));
        if (p == null) {
            return Resp.json(404, StandInServer.err("患者不存在"));
        }
        return Resp.ok(obj(p, "medicalDetail"));
    }

    private Resp changeFace(Req r) {
        JSONObject p = byId("patients", r.form.get("patientId"));
        if (p == null) {
            return Resp.json(404, StandInServer.err("患者不存在"));
        }
        // The value is the follow-up cycle in months; PersonalDataActivity reads it back as facemode.
        p.put("facemode", r.form.get("isneedface"));
        return Resp.ok(patientView(p));
    }

    private Resp changeVideo(Req r) {
        JSONObject p = byId("patients", r.form.get("patientId"));
        if (p == null) {
            return Resp.json(404, StandInServer.err("患者不存在"));
        }
        p.put("ishasvideo", r.form.get("hasVideo"));
        return Resp.ok(msg("设置成功"));
    }

    private Resp changeAllFace(Req r) {
        String doctorId = r.form.get("doctorId");
        String value = r.form.get("isneedface");
        int n = 0;
        for (JSONObject p : each("patients")) {
            if (doctorId != null && doctorId.equals(p.getString("doctorId"))) {
                p.put("isneedface", value);
                n++;
            }
        }
        JSONObject out = msg("设置成功");
        out.put("count", n);
        return Resp.ok(out);
    }

    private Resp followHistory(Req r) {
        String patientId = r.form.get("patientId");
        JSONObject p = byId("patients", patientId);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : each("followups")) {
            if (patientId == null || !patientId.equals(f.getString("patientId"))
                    || !"1".equals(str(f, "type")) || "0".equals(str(f, "status"))) {
                continue;
            }
            JSONObject h = new JSONObject(true);
            h.put("id", f.get("id"));
            h.put("code", f.get("code"));
            h.put("date", f.get("date"));
            h.put("status", toInt(f.getString("status")));
            h.put("category", "1".equals(str(f, "status")) ? "4" : "3");
            h.put("checktime", f.get("checktime"));
            h.put("gettime", f.get("gettime"));
            h.put("getNum", f.get("getNum"));
            h.put("reason", f.get("reason"));
            h.put("applyId", f.get("applyId"));
            h.put("patientId", patientId);
            h.put("doctorId", f.get("doctorId"));
            h.put("diseaseName", p == null ? null : p.get("diseaseName"));
            h.put("checkDoctorName", doctorName(f.getString("doctorId")));
            found.add(h);
        }
        int size = toInt(r.header("pageNum"), 10);
        return Resp.ok(page(found, fromPage(r.intHeader("pageNo", 1), size), size));
    }

    // ================================================================ doctor

    private Resp doctorCount(Req r) {
        String doctorId = r.param(0);
        String project = r.header("projectId");
        int total = 0, inProject = 0, follows = 0, sent = 0;
        for (JSONObject p : each("patients")) {
            if (doctorId.equals(p.getString("doctorId"))) {
                total++;
                if (inProject(p, project)) {
                    inProject++;
                }
            }
        }
        for (JSONObject f : each("followups")) {
            String st = str(f, "status");
            if (doctorId.equals(f.getString("doctorId")) && inProject(f, project)
                    && !"0".equals(st) && !"9".equals(st)) {
                follows++;
                sent += toInt(f.getString("getNum"), 0);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("patientTotal", String.valueOf(total));
        out.put("patientCount", String.valueOf(inProject));
        out.put("followCount", String.valueOf(follows));
        out.put("sendNum", String.valueOf(sent));
        return Resp.ok(out);
    }

    /** Path queryJobsWEB answers QueryTitlesBean: the 职务 list under "jobs". */
    private Resp queryJobs(Req r) {
        JSONArray jobs = StandInServer.list(data, "jobs");
        JSONObject out = new JSONObject(true);
        out.put("pageNum", jobs.size());
        out.put("pageNo", 1);
        out.put("count", jobs.size());
        out.put("jobs", jobs);
        return Resp.ok(out);
    }

    /** Path queryTitlesWEB answers QueryJobsBean: the 职称 list under "titles". */
    private Resp queryTitles(Req r) {
        JSONArray titles = StandInServer.list(data, "titles");
        JSONObject out = new JSONObject(true);
        out.put("pageNum", titles.size());
        out.put("pageNo", 1);
        out.put("totalCount", titles.size());
        out.put("titles", titles);
        return Resp.ok(out);
    }

    private Resp updateDoctor(Req r) {
        JSONObject d = byId("doctors", r.param(0));
        if (d == null) {
            return Resp.json(404, StandInServer.err("用户不存在"));
        }
        JSONObject title = byId("titles", r.form.get("titleId"));
        if (title != null) {
            d.put("title", copy(title));
        }
        JSONObject job = byId("jobs", r.form.get("jobId"));
        if (job != null) {
            d.put("job", copy(job));
            d.put("jobId", job.get("id"));
        }
        if (r.form.get("photo") != null) {
            d.put("photo", r.form.get("photo"));
        }
        if (r.form.get("remark") != null) {
            d.put("remark", r.form.get("remark"));
        }
        return Resp.ok(msg("保存成功"));
    }

    private Resp breaks(Req r) {
        String doctorId = r.param(0);
        String project = r.header("projectId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject b : each("breaks")) {
            if (doctorId.equals(b.getString("doctorId")) && inProject(b, project)) {
                found.add(b);
            }
        }
        int size = toInt(r.header("pageNum"), 10);
        JSONObject out = new JSONObject(true);
        out.put("totalNum", found.size());
        out.put("data", page(found, fromPage(r.intHeader("pageno", 1), size), size));
        return Resp.ok(out);
    }

    private Resp faq(Req r) {
        String client = r.param(0);
        String project = r.header("projectId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject q : each("faqs")) {
            if (matches(q, "client", client) && inProject(q, project)) {
                found.add(q);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("totalNum", found.size());
        out.put("data", page(found, fromPage(r.intHeader("pageno", 1), 10), 10));
        return Resp.ok(out);
    }

    private Resp projects(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject p : each("projects")) {
            JSONObject v = new JSONObject(true);
            v.put("id", p.get("id"));
            v.put("name", p.get("name"));
            v.put("desc", server.absolute(p.getString("desc")));
            out.add(v);
        }
        return Resp.ok(out);
    }

    private Resp banners(Req r) {
        String project = r.query.get("projectId");
        String type = r.query.get("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject b : each("banners")) {
            if (inProject(b, project) && matches(b, "type", type) && !"0".equals(str(b, "status"))) {
                found.add(b);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("sort") - b.getIntValue("sort");
            }
        });
        JSONObject out = new JSONObject(true);
        out.put("code", 0);
        out.put("msg", "ok");
        out.put("data", found);
        return Resp.ok(out);
    }

    private Resp version(Req r) {
        for (JSONObject v : each("versions")) {
            if (matches(v, "type", r.query.get("type")) && matches(v, "client", r.query.get("client"))) {
                JSONObject out = copy(v);
                out.put("downloadurl", server.absolute(v.getString("downloadurl")));
                return Resp.ok(out);
            }
        }
        return Resp.json(404, StandInServer.err("没有版本信息"));
    }

    // ================================================================ entrust

    private Resp firstEntrust(Req r) {
        JSONObject d = byId("doctors", r.form.get("doctorId"));
        if (d == null) {
            return Resp.json(404, StandInServer.err("用户不存在"));
        }
        JSONObject state = d.getJSONObject("entrustState");
        if (state == null) {
            state = new JSONObject(true);
            state.put("status", "1");
            state.put("tip", "0");
            state.put("hasOffice", "true");
            state.put("listData", new JSONArray());
        }
        return Resp.ok(state);
    }

    private Resp entrustDetail(Req r) {
        JSONObject e = byId("entrusts", r.param(0));
        return e == null ? Resp.json(404, StandInServer.err("委托不存在")) : Resp.ok(e);
    }

    private Resp entrustReply(Req r) {
        JSONObject e = byId("entrusts", r.param(0));
        String status = r.form.get("status");
        if (e == null) {
            return Resp.json(404, StandInServer.err("委托不存在"));
        }
        if (empty(status)) {
            return Resp.json(400, StandInServer.err("缺少status"));
        }
        e.put("status", status);
        e.put("replyTime", now());
        return Resp.ok(msg("提交成功"));
    }

    // ================================================================ follow-ups

    /** The follow-up joined with its patient's fields (the record's own fields win). */
    private JSONObject followView(JSONObject f) {
        JSONObject v = new JSONObject(true);
        JSONObject p = byId("patients", f.getString("patientId"));
        if (p != null) {
            v.put("patientId", p.get("id"));
            v.put("patient_id", p.get("id"));
            v.put("patientName", p.get("name"));
            v.put("age", p.get("age"));
            v.put("gender", p.get("gender"));
            v.put("photo", p.get("photo"));
            v.put("telephone", p.get("telephone"));
            v.put("address", p.get("address"));
            v.put("diseaseId", p.get("diseaseId"));
            v.put("disease_id", p.get("diseaseId"));
            v.put("diseaseType", p.get("diseaseName"));
            v.put("projectName", projectName(p.getString("projectId")));
            v.put("helpMode", p.get("helpMode"));
            v.put("aidmodelId", p.get("aidmodelId"));
            v.put("aidmodelName", p.get("aidmodelName"));
            v.put("ispoor", p.get("ispoor"));
            v.put("isfirst", p.get("isfirst"));
            v.put("applyId", p.get("applyId"));
            v.put("apply_id", p.get("applyId"));
            v.put("applyStatus", p.get("applyStatus"));
            v.put("isneedface", p.get("isneedface"));
            v.put("ishasvideo", p.get("ishasvideo"));
        }
        v.putAll(f);
        v.remove("submit");
        if (!"0".equals(str(f, "status")) && !v.containsKey("Medicaldetail")) {
            // A record that is no longer open has its detail: "{}" until a submit fills it.
            v.put("Medicaldetail", JSON.parseObject("{MedicalInfo:'{}'}"));
        }
        return v;
    }

    /** type "2": id is the apply id of a medical confirmation; otherwise the follow-up id. */
    private JSONObject findFollow(String id, String type) {
        if ("2".equals(type)) {
            for (JSONObject f : each("followups")) {
                if ("2".equals(str(f, "type")) && id.equals(f.getString("applyId"))) {
                    return f;
                }
            }
        }
        JSONObject f = byId("followups", id);
        if (f == null) {
            for (JSONObject g : each("followups")) {
                if ("2".equals(str(g, "type")) && id.equals(g.getString("applyId"))) {
                    return g;
                }
            }
        }
        return f;
    }

    private Resp followCheck(Req r) {
        JSONObject f = findFollow(r.param(0), r.query.get("type"));
        return f == null ? Resp.json(404, StandInServer.err("随访不存在")) : Resp.ok(followView(f));
    }

    /** The doctor's to-do list of one type (1 follow-up, 2 medical confirmation, 3 continue). */
    private Resp followList(Req r) {
        JSONObject me = me(r);
        String project = r.header("projectId");
        String type = r.param(0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : each("followups")) {
            if (type.equals(str(f, "type")) && "0".equals(str(f, "status")) && inProject(f, project)
                    && (me == null || me.getString("id").equals(f.getString("doctorId")))) {
                found.add(followView(f));
            }
        }
        int size = toInt(r.header("pageNun"), 10);
        return Resp.ok(page(found, fromPage(r.intHeader("pageNo", 1), size), size));
    }

    private Resp followSubmit(Req r) {
        JSONObject f = findFollow(r.param(0), null);
        if (f == null) {
            return Resp.json(404, StandInServer.err("随访不存在"));
        }
        Object parsed;
        try {
            parsed = JSON.parse(r.bodyText());
        } catch (Exception e) {
            return Resp.json(400, StandInServer.err("数据格式错误"));
        }
        JSONObject b = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        f.put("submit", parsed);
        f.put("checktime", now());
        boolean back = !empty(b.getString("isReturn")) || "3".equals(b.getString("medicalStatus"))
                || !empty(b.getString("Reason")) || !empty(b.getString("medicalReason"))
                || !empty(b.getString("videoReason")) || "2".equals(b.getString("isface"));
        // A returned medical confirmation reads back as status "3", a returned follow-up as "2".
        f.put("status", back ? ("2".equals(str(f, "type")) ? "3" : "2") : "1");
        String advice = b.getString("physicianOrder");
        String reason = !empty(b.getString("Reason")) ? b.getString("Reason")
                : !empty(b.getString("medicalReason")) ? b.getString("medicalReason") : b.getString("videoReason");
        putIf(f, "doctorAdvice", advice);
        putIf(f, "doctor_advice", advice);
        putIf(f, "reason", reason);
        for (String k : new String[]{"isface", "isCTQualified", "isVideoFileQualified", "isFirstHalfYearQualified",
                "isEightTwelveQualified", "isPathologicalReportQualified", "firstDiagnoseTime", "treatStartTime",
                "startDoseId"}) {
            putIf(f, k, b.getString(k));
        }
        // The wqt/jkw screens read the verdicts back as hasreport/hasvideo and the start dose by name.
        putIf(f, "hasreport", b.getString("isConfirmedCaseQualified"));
        if ("1".equals(b.getString("isVideoFileQualified")) || "2".equals(b.getString("isVideoFileQualified"))) {
            f.put("hasvideo", b.getString("isVideoFileQualified"));
        }
        putIf(f, "startDose", doseName(b.getString("startDoseId")));
        String total = b.getString("totaltime") != null ? b.getString("totaltime") : b.getString("totalTime");
        putIf(f, "totalTreatTime", total);
        if (b.getString("medicalInfo") != null) {
            // The screens read it back as Medicaldetail.MedicalInfo.
            JSONObject detail = new JSONObject(true);
            detail.put("MedicalInfo", b.getString("medicalInfo"));
            f.put("Medicaldetail", detail);
        }
        JSONObject info = f.getJSONObject("CpapMedicalInfo");
        if (info == null) {
            info = new JSONObject(true);
            f.put("CpapMedicalInfo", info);
        }
        if ("2".equals(str(f, "type"))) {
            // Medical confirmation: "1" open, "2" confirmed, "3" returned (the app's medicalStatus).
            info.put("status", !empty(b.getString("medicalStatus")) ? b.getString("medicalStatus") : (back ? "3" : "2"));
        }
        putIf(info, "doctorAdvice", advice);
        putIf(info, "reason", reason);
        putIf(info, "isConfirmedCaseQualified", b.getString("isConfirmedCaseQualified"));
        putIf(info, "firstDiagnoseTime", b.getString("firstDiagnoseTime"));
        putIf(info, "treatStartTime", b.getString("treatStartTime"));
        putIf(info, "totalTreatTime", total);
        // NewMedicialTRSActivity reads the total months back as aidTime.
        putIf(info, "aidTime", total);
        return Resp.ok(msg("提交成功"));
    }

    /** The dose name of a dose id in any of the dose lists. */
    private String doseName(String id) {
        JSONObject all = data.getJSONObject("doses");
        if (id == null || all == null) {
            return null;
        }
        for (String key : all.keySet()) {
            for (JSONObject d : each(all, key)) {
                if (id.equals(d.getString("id"))) {
                    return d.getString("dose");
                }
            }
        }
        return null;
    }

    /** Option lists for the medicine screens: the follow-up's own "options" or the data's defaults. */
    private Resp medicineOptions(Req r) {
        String id = r.header("id");
        JSONObject f = id == null ? null : byId("followups", id);
        if (f != null && f.getJSONObject("options") != null) {
            return Resp.ok(f.getJSONObject("options"));
        }
        return Resp.ok(obj(data, "medicineOptions"));
    }

    private Resp doses(Req r) {
        JSONObject all = data.getJSONObject("doses");
        JSONArray list = all == null ? null : all.getJSONArray(r.param(0));
        return Resp.ok(list == null ? new JSONArray() : list);
    }

    // ================================================================ prescriptions

    /** A recipe by its id, or the recipe holding the dispensing with that id. */
    private JSONObject findRecipe(String id) {
        JSONObject rec = byId("recipes", id);
        if (rec != null) {
            return rec;
        }
        for (JSONObject x : each("recipes")) {
            if (findDispense(x, id) != null) {
                return x;
            }
        }
        return null;
    }

    private static JSONObject findDispense(JSONObject recipe, String id) {
        for (JSONObject d : each(recipe, "dispenseList")) {
            if (id.equals(d.getString("id"))) {
                return d;
            }
        }
        return null;
    }

    private JSONArray dispenseList(JSONObject recipe) {
        JSONArray out = new JSONArray();
        for (JSONObject d : each(recipe, "dispenseList")) {
            JSONObject v = copy(d);
            v.put("recipeId", recipe.get("id"));
            out.add(v);
        }
        return out;
    }

    private Resp recipeList(Req r) {
        String doctorId = r.param(0);
        String project = r.header("projectId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject x : each("recipes")) {
            if (!doctorId.equals(x.getString("doctorId")) || !inProject(x, project)) {
                continue;
            }
            JSONObject v = new JSONObject(true);
            JSONObject f = new JSONObject();
            f.put("patientId", x.get("patientId"));
            v.putAll(followView(f));
            v.put("id", x.get("id"));
            v.put("dispenseId", x.get("id"));
            v.put("recipeId", x.get("id"));
            v.put("date", x.get("date"));
            v.put("status", pending(x) ? "0" : "1");
            found.add(v);
        }
        int size = toInt(r.header("pageNun"), 10);
        return Resp.ok(page(found, fromPage(r.intHeader("pageNo", 1), size), size));
    }

    private static boolean pending(JSONObject recipe) {
        for (JSONObject d : each(recipe, "dispenseList")) {
            if (d.getIntValue("status") == 0) {
                return true;
            }
        }
        return false;
    }

    /** Dispensings of the recipe made from a follow-up (FollowHistoryBean id), or of a recipe id. */
    private Resp dispenseIds(Req r) {
        String id = r.param(0);
        JSONObject rec = null;
        for (JSONObject x : each("recipes")) {
            if (id.equals(x.getString("followId"))) {
                rec = x;
            }
        }
        if (rec == null) {
            rec = findRecipe(id);
        }
        JSONArray out = new JSONArray();
        if (rec != null) {
            for (JSONObject d : each(rec, "dispenseList")) {
                JSONObject v = new JSONObject(true);
                v.put("id", d.get("id"));
                out.add(v);
            }
        }
        return Resp.ok(out);
    }

    private Resp dispenses(Req r) {
        JSONObject rec = findRecipe(r.param(0));
        if (rec == null) {
            return Resp.json(404, StandInServer.err("处方不存在"));
        }
        JSONObject p = byId("patients", rec.getString("patientId"));
        JSONObject info = new JSONObject(true);
        if (p != null) {
            info.put("name", p.get("name"));
            info.put("telephone", p.get("telephone"));
            info.put("photo", p.get("photo"));
            info.put("age", p.get("age"));
            info.put("gender", p.get("gender"));
            info.put("applyId", p.get("applyId"));
        }
        JSONObject d = new JSONObject(true);
        d.put("tipString", rec.get("tipString"));
        d.put("patientInfo", info);
        d.put("dispenseList", dispenseList(rec));
        JSONObject out = new JSONObject(true);
        out.put("code", "0");
        out.put("msg", "ok");
        out.put("data", d);
        return Resp.ok(out);
    }

    private Resp confirmRecipe(Req r) {
        JSONObject rec = findRecipe(r.param(0));
        if (rec == null) {
            return Resp.json(404, StandInServer.err("处方不存在"));
        }
        for (JSONObject d : each(rec, "dispenseList")) {
            if (d.getIntValue("status") == 0) {
                d.put("status", 1);
            }
        }
        rec.put("confirmTime", now());
        return Resp.ok(msg("已生成"));
    }

    /** bydid/{dispense id}; MakesureEprescribingActivity appends the project id to the id. */
    private Resp recipePageByDispense(Req r) {
        String id = r.param(0);
        JSONObject rec = findRecipe(id);
        String project = r.header("projectId");
        if (rec == null) {
            for (JSONObject p : each("projects")) {
                String pid = p.getString("id");
                if (pid != null && id.endsWith(pid) && id.length() > pid.length()
                        && (project == null || project.equals(pid))) {
                    id = id.substring(0, id.length() - pid.length());
                    rec = findRecipe(id);
                    if (rec != null) {
                        break;
                    }
                }
            }
        }
        if (rec == null) {
            return Resp.html(404, page("处方不存在", "<p>没有找到该处方笺</p>"));
        }
        return Resp.html(200, recipePage(rec, findDispense(rec, id), r.query.get("times")));
    }

    private Resp recipePageByFollow(Req r) {
        String followId = r.query.get("id");
        for (JSONObject x : each("recipes")) {
            if (followId != null && followId.equals(x.getString("followId"))) {
                return Resp.html(200, recipePage(x, null, null));
            }
        }
        return Resp.html(404, page("处方不存在", "<p>没有找到该随访的处方笺</p>"));
    }

    private String recipePage(JSONObject rec, JSONObject only, String times) {
        JSONObject p = byId("patients", rec.getString("patientId"));
        JSONObject doc = byId("doctors", rec.getString("doctorId"));
        StringBuilder b = new StringBuilder();
        b.append("<p>项目: ").append(esc(projectName(rec.getString("projectId"))))
                .append("　日期: ").append(esc(str(rec, "date").length() >= 10 ? str(rec, "date").substring(0, 10) : str(rec, "date")))
                .append("　编号: ").append(esc(str(rec, "id"))).append("</p>");
        if (p != null) {
            b.append("<p>患者: ").append(esc(str(p, "name")))
                    .append("　性别: ").append("1".equals(str(p, "gender")) ? "男" : "女")
                    .append("　年龄: ").append(esc(str(p, "age"))).append("岁")
                    .append("　电话: ").append(esc(str(p, "telephone"))).append("</p>");
            b.append("<p>诊断: ").append(esc(str(p, "diseaseName"))).append("</p>");
        }
        if (doc != null) {
            JSONObject h = doc.getJSONObject("hospital");
            b.append("<p>医生: ").append(esc(str(doc, "name")))
                    .append("　医院: ").append(esc(h == null ? "" : str(h, "name"))).append("</p>");
        }
        if (!empty(times)) {
            b.append("<p>第").append(esc(times)).append("次领药</p>");
        }
        b.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">")
                .append("<tr><th>药品</th><th>剂量</th><th>用法</th><th>状态</th></tr>");
        String[] states = {"待确认", "已生成", "已领药", "已过期", "取消生成"};
        for (JSONObject d : each(rec, "dispenseList")) {
            if (only != null && only != d) {
                continue;
            }
            int st = d.getIntValue("status");
            b.append("<tr><td>").append(esc(str(d, "medicineName")))
                    .append("</td><td>").append(esc(str(d, "dose"))).append(esc(str(d, "unit")))
                    .append("</td><td>每日").append(d.getIntValue("frequency")).append("次")
                    .append("</td><td>").append(st >= 0 && st < states.length ? states[st] : String.valueOf(st))
                    .append("</td></tr>");
        }
        b.append("</table>");
        if (!empty(str(rec, "tipString"))) {
            b.append("<p>").append(esc(str(rec, "tipString"))).append("</p>");
        }
        return page("线上项目专用处方笺", b.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ================================================================ helpers

    /** The doctor of the request: the token header, else the last doctor who logged in. */
    private JSONObject me(Req r) {
        String token = r.header("token");
        String id = token == null ? null : tokens.get(token);
        if (id == null) {
            id = lastDoctorId;
        }
        return id == null ? null : byId("doctors", id);
    }

    private JSONObject doctorByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (JSONObject d : each("doctors")) {
            if (!d.getBooleanValue("deleted") && (mobile.equals(d.getString("mobile")) || mobile.equals(d.getString("telephone")))) {
                return d;
            }
        }
        return null;
    }

    private String doctorName(String id) {
        JSONObject d = byId("doctors", id);
        return d == null ? null : d.getString("name");
    }

    private String projectName(String id) {
        JSONObject p = byId("projects", id);
        return p == null ? null : p.getString("name");
    }

    private List<JSONObject> each(String key) {
        return each(data, key);
    }

    private static List<JSONObject> each(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o == null ? null : o.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    private JSONObject byId(String key, String id) {
        if (id == null) {
            return null;
        }
        for (JSONObject o : each(key)) {
            if (id.equals(o.getString("id"))) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject obj(JSONObject o, String key) {
        JSONObject v = o.getJSONObject(key);
        return v == null ? new JSONObject() : v;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    private static JSONObject msg(String text) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", text);
        return o;
    }

    /** A record without projectId belongs to every project; no project header means no filter. */
    private static boolean inProject(JSONObject o, String project) {
        return project == null || o.getString("projectId") == null || project.equals(o.getString("projectId"));
    }

    /** No wanted value, or the record's field equals it. */
    private static boolean matches(JSONObject o, String field, String wanted) {
        return wanted == null || o.get(field) == null || wanted.equals(o.getString(field));
    }

    private static boolean contains(JSONObject o, String text, String... fields) {
        for (String f : fields) {
            String v = o.getString(f);
            if (v != null && v.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void putIf(JSONObject o, String key, String value) {
        if (value != null) {
            o.put(key, value);
        }
    }

    private static int toInt(String s) {
        return toInt(s, 0);
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Pages counted from 1. */
    private static int fromPage(int page, int size) {
        return (Math.max(page, 1) - 1) * size;
    }

    private static <T> List<T> page(List<T> all, int from, int count) {
        if (from < 0) {
            from = 0;
        }
        if (count <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
