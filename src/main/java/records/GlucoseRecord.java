/*
 * Holds one blood-sugar reading with its times, a condition code, a deleted flag, age, gender and
 * five spare text and number slots, and converts it to and from JSON keyed by field name. equals
 * and hashCode treat a null or empty userTag as "[]", compare recordTime only to the local minute,
 * and ignore isDeleted. A JSON round trip does not always give back an equal record, since
 * fromJson turns absent values into zeros or empty strings.
 */
package records;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public final class GlucoseRecord implements Serializable {

    /**
     * Built by the no-argument constructor: all boxed fields null, bloodSugar 0 and gender -1.
     */
    public static final GlucoseRecord EMPTY = new GlucoseRecord();

    /**
     * Boxed times may be null; only the two-argument constructor and fromJson always set them.
     */
    public Long idByInsertTime;
    public Long dataChangesTime;
    public Long recordTime;
    public double bloodSugar;
    public int condition;
    public boolean isDeleted;
    public String userTag;
    public String otherText;
    public String temp1Text;
    public String temp2Text;
    public String temp3Text;
    public String temp4Text;
    public String temp5Text;
    public Long temp1Integer;
    public Long temp2Integer;
    public Long temp3Integer;
    public Long temp4Integer;
    public Long temp5Integer;
    public int age;
    public int gender;

    /**
     * recordTime takes the first clock read and the id and change time later reads, so they may
     * differ by a few milliseconds.
     */
    public GlucoseRecord(double bloodSugar, int condition) {
        Long now = System.currentTimeMillis();
        this.gender = -1;
        this.idByInsertTime = System.currentTimeMillis();
        this.dataChangesTime = System.currentTimeMillis();
        this.recordTime = now;
        this.bloodSugar = bloodSugar;
        this.condition = condition;
        this.isDeleted = false;
    }

    public GlucoseRecord() {
        this.gender = -1;
    }

    /**
     * Leaves gender at 0 rather than -1 and every boxed field null.
     */
    public GlucoseRecord(int unused) {
    }

    /**
     * putOpt skips null values, so unset boxed times, numbers and strings are left out, while the
     * primitives are always written; any exception is rethrown unchecked.
     */
    public final JSONObject toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("age", this.age);
            obj.putOpt("bloodSugar", this.bloodSugar);
            obj.putOpt("condition", this.condition);
            obj.putOpt("dataChangesTime", this.dataChangesTime);
            obj.putOpt("gender", this.gender);
            obj.putOpt("idByInsertTime", this.idByInsertTime);
            obj.putOpt("isDeleted", this.isDeleted);
            obj.putOpt("otherText", this.otherText);
            obj.putOpt("recordTime", this.recordTime);
            obj.putOpt("temp1Integer", this.temp1Integer);
            obj.putOpt("temp1Text", this.temp1Text);
            obj.putOpt("temp2Integer", this.temp2Integer);
            obj.putOpt("temp2Text", this.temp2Text);
            obj.putOpt("temp3Integer", this.temp3Integer);
            obj.putOpt("temp3Text", this.temp3Text);
            obj.putOpt("temp4Integer", this.temp4Integer);
            obj.putOpt("temp4Text", this.temp4Text);
            obj.putOpt("temp5Integer", this.temp5Integer);
            obj.putOpt("temp5Text", this.temp5Text);
            obj.putOpt("userTag", this.userTag);
            return obj;
        } catch (Throwable t) {
            // sneakyThrow itself throws; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || GlucoseRecord.class != other.getClass()) {
            return false;
        }
        GlucoseRecord that = (GlucoseRecord) other;
        String leftTag = userTag;
        String rightTag = that.userTag;
        // A null tag, an empty tag and the text "[]" all compare equal.
        if (TextUtils.isEmpty(leftTag)) {
            leftTag = "[]";
        }
        if (TextUtils.isEmpty(that.userTag)) {
            rightTag = "[]";
        }
        // Double.compare counts two NaN sugars as equal but 0.0 and -0.0 as different.
        if (Double.compare(that.bloodSugar, bloodSugar) != 0 ||
                condition != that.condition ||
                gender != that.gender ||
                age != that.age ||
                !Objects.equals(idByInsertTime, that.idByInsertTime) ||
                !Objects.equals(dataChangesTime, that.dataChangesTime)) {
            return false;
        }
        // recordTime may be null; a null time only matches another null time.
        Long truncatedLeftTime = truncateToMinute(recordTime);
        // Matches when both times truncated to the local minute are equal. Example: 10:15:42.123
        // against 10:15:00.000 is equal in either order.
        boolean timeEquals = Objects.equals(truncatedLeftTime, truncateToMinute(that.recordTime));
        return timeEquals &&
                Objects.equals(leftTag, rightTag) &&
                Objects.equals(otherText, that.otherText) &&
                Objects.equals(temp1Text, that.temp1Text) &&
                Objects.equals(temp2Text, that.temp2Text) &&
                Objects.equals(temp3Text, that.temp3Text) &&
                Objects.equals(temp4Text, that.temp4Text) &&
                Objects.equals(temp5Text, that.temp5Text) &&
                Objects.equals(temp1Integer, that.temp1Integer) &&
                Objects.equals(temp2Integer, that.temp2Integer) &&
                Objects.equals(temp3Integer, that.temp3Integer) &&
                Objects.equals(temp4Integer, that.temp4Integer) &&
                Objects.equals(temp5Integer, that.temp5Integer);
    }

    /**
     * Hashes the fields as equals compares them; age and gender are not included.
     */
    @Override
    public int hashCode() {
        return Objects.hash(idByInsertTime, dataChangesTime, truncateToMinute(recordTime), bloodSugar, condition,
                TextUtils.isEmpty(userTag) ? "[]" : userTag, otherText, temp1Text, temp2Text, temp3Text, temp4Text, temp5Text,
                temp1Integer, temp2Integer, temp3Integer, temp4Integer, temp5Integer);
    }

    /**
     * Missing keys come back as defaults, not null: optLong gives 0, optInt 0, optString "" and
     * optDouble NaN. Example: a record with null otherText and temp1Integer goes through toJson
     * without them and returns with "" and 0, so it no longer equals the original.
     */
    public static GlucoseRecord fromJson(JSONObject obj) {
        GlucoseRecord record = new GlucoseRecord();
        record.idByInsertTime = obj.optLong("idByInsertTime");
        record.dataChangesTime = obj.optLong("dataChangesTime");
        record.recordTime = obj.optLong("recordTime");
        record.bloodSugar = obj.optDouble("bloodSugar");
        record.condition = obj.optInt("condition");
        record.isDeleted = obj.optBoolean("isDeleted");
        record.userTag = obj.optString("userTag");
        record.otherText = obj.optString("otherText");
        record.temp1Text = obj.optString("temp1Text");
        record.temp2Text = obj.optString("temp2Text");
        record.temp3Text = obj.optString("temp3Text");
        record.temp4Text = obj.optString("temp4Text");
        record.temp5Text = obj.optString("temp5Text");
        record.temp1Integer = obj.optLong("temp1Integer");
        record.temp2Integer = obj.optLong("temp2Integer");
        record.temp3Integer = obj.optLong("temp3Integer");
        record.temp4Integer = obj.optLong("temp4Integer");
        record.temp5Integer = obj.optLong("temp5Integer");
        record.age = obj.optInt("age");
        // A missing gender becomes 0 here, not the -1 the constructor set.
        record.gender = obj.optInt("gender");
        return record;
    }

    // Truncates a time to the local minute; null stays null.
    private static Long truncateToMinute(Long time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
