/*
 * Holds one heart-rate measurement record and converts it to and from JSON. fromJSONObject parses
 * JSON text into the instance it is called on and returns that same instance. toJsonString writes
 * every field under its field name, so the keys on both sides must stay identical for a round
 * trip. HeartRateInfoDao persists the same fields column by column through the full-argument
 * constructor and the setters, so the field set and the DAO's column order change together.
 */
package com.android.module.hr.db;

import log.Logger;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class HeartRateInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after a recompile, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 6173440719446299803L;

    /**
     * Boxed so it can be null. The DAO treats a null id as having no key, leaves its column
     * unbound, and sets the id from the row id after insert.
     */
    private Long id;//主键
    private int bpm;

    private long updateTime;//数据最后更新时间
    private long recordTime;//记录时间

    private int age;
    /**
     * Only this field has a non-zero default, but fromJSONObject sets it to 0, not -1, when the
     * JSON has no gender key.
     */
    private int gender = -1;//默认-1


    /**
     * The DAO stores this list as one text column through its float-list converter, and stores
     * notes as one JSON text column.
     */
    private List<Float> chartData;//图表数据
    private String measureState;//测量状态
    private List<String> notes;
    private boolean isDeleted;//删除标记

    /**
     * These long and string fields carry no logic here. They are only copied through JSON and the
     * database like the other fields.
     */
    private long longBak1;
    private long longBak2;
    private long longBak3;
    private long longBak4;
    private long longBak5;
    private String stringBak1;
    private String stringBak2;
    private String stringBak3;
    private String stringBak4;
    private String stringBak5;
    private String jsonBack;

    public HeartRateInfo() {
    }

    /**
     * Takes every field in the DAO's column order, which readEntity relies on when it builds an
     * entity from a cursor row. Both lists are kept as the references given, not copied.
     */
    public HeartRateInfo(Long id, int bpm, long updateTime, long recordTime, int age, int gender,
                         List<Float> chartData, String measureState, List<String> notes, boolean isDeleted, long longBak1,
                         long longBak2, long longBak3, long longBak4, long longBak5, String stringBak1, String stringBak2,
                         String stringBak3, String stringBak4, String stringBak5, String jsonBack) {
        this.id = id;
        this.bpm = bpm;
        this.updateTime = updateTime;
        this.recordTime = recordTime;
        this.age = age;
        this.gender = gender;
        this.chartData = chartData;
        this.measureState = measureState;
        this.notes = notes;
        this.isDeleted = isDeleted;
        this.longBak1 = longBak1;
        this.longBak2 = longBak2;
        this.longBak3 = longBak3;
        this.longBak4 = longBak4;
        this.longBak5 = longBak5;
        this.stringBak1 = stringBak1;
        this.stringBak2 = stringBak2;
        this.stringBak3 = stringBak3;
        this.stringBak4 = stringBak4;
        this.stringBak5 = stringBak5;
        this.jsonBack = jsonBack;
    }

    /**
     * Overwrites every field of this instance and returns it. It throws JSONException only when
     * the text is not a JSON object. A missing key falls back to the opt default: 0 for numbers,
     * false for isDeleted, and an empty string for strings. A null string is dropped as a key by
     * toJsonString, so it comes back as empty text rather than null.
     */
    public HeartRateInfo fromJSONObject(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // optLong turns a missing id into 0, not null, so a parsed record always has a non-null
        // id.
        this.setId(jsonObject.optLong("id"));
        this.setBpm(jsonObject.optInt("bpm"));
        this.setUpdateTime(jsonObject.optLong("updateTime"));
        this.setRecordTime(jsonObject.optLong("recordTime"));
        this.setAge(jsonObject.optInt("age"));
        this.setGender(jsonObject.optInt("gender"));
        this.setIsDeleted(jsonObject.optBoolean("isDeleted"));
        this.setMeasureState(jsonObject.optString("measureState"));
        // Both lists end up non-null, because an absent or empty array yields an empty list.
        JSONArray chartData = jsonObject.optJSONArray("chartData");
        List<Float> list = new ArrayList<>();
        if (null != chartData && chartData.length() > 0) {
            for (int i = 0; i < chartData.length(); i++) {
                // optDouble gives NaN for an element that is not a number, so that entry becomes a
                // Float NaN instead of causing a failure.
                Float d = (float)chartData.optDouble(i);
                list.add(d);
            }
        }
        this.setChartData(list);

        List<String > stringList = new ArrayList<>();
        JSONArray notes = jsonObject.optJSONArray("notes");
        if (null != notes && notes.length() > 0) {
            for (int i = 0; i < notes.length(); i++) {
                String note = notes.optString(i);
                stringList.add(note);
            }
        }
        this.setNotes(stringList);
        this.setLongBak1(jsonObject.optLong("longBak1"));
        this.setLongBak2(jsonObject.optLong("longBak2"));
        this.setLongBak3(jsonObject.optLong("longBak3"));
        this.setLongBak4(jsonObject.optLong("longBak4"));
        this.setLongBak5(jsonObject.optLong("longBak5"));
        this.setStringBak1(jsonObject.optString("stringBak1"));
        this.setStringBak3(jsonObject.optString("stringBak3"));
        this.setStringBak2(jsonObject.optString("stringBak2"));
        this.setStringBak4(jsonObject.optString("stringBak4"));
        this.setStringBak5(jsonObject.optString("stringBak5"));
        this.setJsonBack(jsonObject.optString("jsonBack"));
        return this;

    }


    /**
     * Returns a JSONObject, not text. put with a null value removes the key, so a null id or null
     * string is absent from the output, and a null list is written as an empty array.
     */
    public @NotNull JSONObject toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("bpm", bpm);
            jsonObject.put("updateTime", updateTime);
            jsonObject.put("recordTime", recordTime);
            jsonObject.put("age", age);
            jsonObject.put("gender", gender);
            jsonObject.put("isDeleted", isDeleted);
            JSONArray jsonArray = new JSONArray();
            if (null != chartData && chartData.size() > 0) {
                for(float data : chartData) {
                    // JSONArray rejects NaN and infinite numbers with JSONException, which the
                    // catch below turns into a RuntimeException.
                    jsonArray.put(data);
                }
            }

            jsonObject.put("chartData", jsonArray);
            jsonObject.put("measureState", measureState);
            JSONArray jsonArray1 = new JSONArray();
            if (null != notes && notes.size() > 0) {
                for (String s:notes) {
                    jsonArray1.put(s);
                }
            }

            jsonObject.put("notes", jsonArray1);

            jsonObject.put("longBak1", longBak1);
            jsonObject.put("longBak2", longBak2);
            jsonObject.put("longBak3", longBak3);
            jsonObject.put("longBak4", longBak4);
            jsonObject.put("longBak5", longBak5);
            jsonObject.put("stringBak1", stringBak1);
            jsonObject.put("stringBak2", stringBak2);
            jsonObject.put("stringBak3", stringBak3);
            jsonObject.put("stringBak4", stringBak4);
            jsonObject.put("stringBak5", stringBak5);
            jsonObject.put("jsonBack", jsonBack);

        } catch (JSONException e) {
            // Logs and then rethrows as an unchecked exception, so no partly filled object is ever
            // returned.
            Logger.DEFAULT.e("HeartInfo data JSONException :" + e.getLocalizedMessage(), new Object[0]);
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    public int getAge() {
        return this.age;
    }

    public int getBpm() {
        return this.bpm;
    }

    /**
     * Returns the stored list itself, so any change made through it changes this record.
     */
    public List<Float> getChartData() {
        return this.chartData;
    }

    public int getGender() {
        return this.gender;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public String getJsonBack() {
        return this.jsonBack;
    }

    public long getLongBak1() {
        return this.longBak1;
    }

    public long getLongBak2() {
        return this.longBak2;
    }

    public long getLongBak3() {
        return this.longBak3;
    }

    public long getLongBak4() {
        return this.longBak4;
    }

    public long getLongBak5() {
        return this.longBak5;
    }

    public String getMeasureState() {
        return this.measureState;
    }

    public List<String> getNotes() {
        return this.notes;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public String getStringBak1() {
        return this.stringBak1;
    }

    public String getStringBak2() {
        return this.stringBak2;
    }

    public String getStringBak3() {
        return this.stringBak3;
    }

    public String getStringBak4() {
        return this.stringBak4;
    }

    public String getStringBak5() {
        return this.stringBak5;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public void setChartData(List<Float> chartData) {
        this.chartData = chartData;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setJsonBack(String jsonBack) {
        this.jsonBack = jsonBack;
    }

    public void setLongBak1(long longBak1) {
        this.longBak1 = longBak1;
    }

    public void setLongBak2(long longBak2) {
        this.longBak2 = longBak2;
    }

    public void setLongBak3(long longBak3) {
        this.longBak3 = longBak3;
    }

    public void setLongBak4(long longBak4) {
        this.longBak4 = longBak4;
    }

    public void setLongBak5(long longBak5) {
        this.longBak5 = longBak5;
    }

    public void setMeasureState(String measureState) {
        this.measureState = measureState;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setStringBak1(String stringBak1) {
        this.stringBak1 = stringBak1;
    }

    public void setStringBak2(String stringBak2) {
        this.stringBak2 = stringBak2;
    }

    public void setStringBak3(String stringBak3) {
        this.stringBak3 = stringBak3;
    }

    public void setStringBak4(String stringBak4) {
        this.stringBak4 = stringBak4;
    }

    public void setStringBak5(String stringBak5) {
        this.stringBak5 = stringBak5;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
