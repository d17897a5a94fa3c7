/*
 * Holds one blood pressure reading: its key and timestamps, the three readings, a soft-delete
 * flag, and spare text and number slots. UserRecordDao writes it to the database and reads it
 * back, and UserRecordHelper queries it. The constructors differ in which timestamps they take
 * from the clock. Constructors for new readings stamp the key and the change time with the current
 * time, while the full constructor takes every value as given, which is how the DAO rebuilds a
 * record from a row. Every getter returns its field unchanged except getTemp1Text, which puts a
 * fixed default in place of null or empty text.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local;

import strings.StringDecoder;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep marks the class to be retained by code shrinking.
 */
@Keep
public class UserRecord implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5141206445247175738L;
    /**
     * Primary key column; the short constructors fill it from the clock in milliseconds, and the
     * DAO's updateKeyAfterInsert overwrites it with the row id returned by an insert.
     */
    private Long idByInsertTime;
    /**
     * Time in milliseconds of the last change to the record; it is stamped at construction and
     * renewed by markDeleted in UserRecordHelper.
     */
    private Long dataChangesTime;
    /**
     * Time in milliseconds that the reading refers to; loadActiveRecords sorts on it and
     * syncLatestRecord passes it to HealthRecords.
     */
    private Long recordTime;
    private int systolic;//hight
    private int diastolic;//low
    private int pulse;
    /**
     * Soft-delete flag: markDeleted sets it instead of removing the row, and the helper's queries
     * keep only rows where it is false.
     */
    private boolean isDeleted;
    private String otherText;
    /**
     * Spare text slots, each stored in its own column; their getters and setters pass values
     * through unchanged except getTemp1Text.
     */
    private String temp1Text;
    private String temp2Text;
    private String temp3Text;
    private String temp4Text;
    private String temp5Text;
    /**
     * Spare number slots, boxed so that an unset slot is stored as NULL rather than 0.
     */
    private Long temp1Integer;
    private Long temp2Integer;
    private Long temp3Integer;
    private Long temp4Integer;
    private Long temp5Integer;

    public Long getDataChangesTime() {
        return this.dataChangesTime;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public Long getIdByInsertTime() {
        return this.idByInsertTime;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public String getOtherText() {
        return this.otherText;
    }

    public int getPulse() {
        return this.pulse;
    }

    public Long getRecordTime() {
        return this.recordTime;
    }

    public int getSystolic() {
        return this.systolic;
    }

    public Long getTemp1Integer() {
        return this.temp1Integer;
    }

    /**
     * The DAO binds through this getter, so a record whose temp1Text is null or empty is written
     * with this default instead of the field itself. The copy constructor reads the field directly
     * and keeps null as null.
     */
    public String getTemp1Text() {
        if (temp1Text == null || temp1Text.isEmpty()) {
            return StringDecoder.decode("AV0=", "Crn5Lkep");
        }
        return this.temp1Text;
    }

    public Long getTemp2Integer() {
        return this.temp2Integer;
    }

    public String getTemp2Text() {
        return this.temp2Text;
    }

    public Long getTemp3Integer() {
        return this.temp3Integer;
    }

    public String getTemp3Text() {
        return this.temp3Text;
    }

    public Long getTemp4Integer() {
        return this.temp4Integer;
    }

    public String getTemp4Text() {
        return this.temp4Text;
    }

    public Long getTemp5Integer() {
        return this.temp5Integer;
    }

    public String getTemp5Text() {
        return this.temp5Text;
    }

    public void setDataChangesTime(Long dataChangesTime) {
        this.dataChangesTime = dataChangesTime;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setIdByInsertTime(Long idByInsertTime) {
        this.idByInsertTime = idByInsertTime;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTemp1Integer(Long temp1Integer) {
        this.temp1Integer = temp1Integer;
    }

    public void setTemp1Text(String temp1Text) {
        this.temp1Text = temp1Text;
    }

    public void setTemp2Integer(Long temp2Integer) {
        this.temp2Integer = temp2Integer;
    }

    public void setTemp2Text(String temp2Text) {
        this.temp2Text = temp2Text;
    }

    public void setTemp3Integer(Long temp3Integer) {
        this.temp3Integer = temp3Integer;
    }

    public void setTemp3Text(String temp3Text) {
        this.temp3Text = temp3Text;
    }

    public void setTemp4Integer(Long temp4Integer) {
        this.temp4Integer = temp4Integer;
    }

    public void setTemp4Text(String temp4Text) {
        this.temp4Text = temp4Text;
    }

    public void setTemp5Integer(Long temp5Integer) {
        this.temp5Integer = temp5Integer;
    }

    public void setTemp5Text(String temp5Text) {
        this.temp5Text = temp5Text;
    }

    /**
     * Creates a reading taken now: the record time, the key and the change time all come from the
     * clock.
     */
    public UserRecord(int systolic, int diastolic, int pulse) {
        this(System.currentTimeMillis(), systolic, diastolic, pulse);
    }

    /**
     * The clock is read twice, so the key and the change time can differ by a millisecond; the
     * spare slots stay null.
     */
    public UserRecord(Long recordTime, int systolic, int diastolic, int pulse) {
        this.idByInsertTime = System.currentTimeMillis();
        this.dataChangesTime = System.currentTimeMillis();
        this.recordTime = recordTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.isDeleted = false;
    }

    /**
     * Leaves every boxed field and every text null, the numbers zero and isDeleted false. The
     * DAO's readEntity(Cursor, Object, int) can then fill such an instance column by column.
     */
    public UserRecord() {}

    /**
     * Keeps the given key but stamps the change time with the current clock; the spare slots stay
     * null.
     */
    public UserRecord(Long idByInsertTime, Long recordTime, int systolic, int diastolic, int pulse) {
        this.idByInsertTime = idByInsertTime;
        this.dataChangesTime = System.currentTimeMillis();
        this.recordTime = recordTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.isDeleted = false;
    }

    /**
     * Copies every field, including dataChangesTime and isDeleted, by reading the fields directly,
     * so temp1Text stays null instead of taking getTemp1Text's default. The Long and String values
     * are immutable, so the copy and the original share them without affecting each other.
     */
    public UserRecord(UserRecord userRecord) {
        this(userRecord.idByInsertTime, userRecord.dataChangesTime, userRecord.recordTime, userRecord.systolic, userRecord.diastolic, userRecord.pulse, userRecord.isDeleted, userRecord.otherText, userRecord.temp1Text, userRecord.temp2Text, userRecord.temp3Text, userRecord.temp4Text, userRecord.temp5Text, userRecord.temp1Integer, userRecord.temp2Integer, userRecord.temp3Integer, userRecord.temp4Integer, userRecord.temp5Integer);
    }

    /**
     * Takes all eighteen values in column order, with no defaults and no clock reads; the DAO's
     * readEntity(Cursor, int) builds records through it.
     */
    public UserRecord(Long idByInsertTime, Long dataChangesTime, Long recordTime, int systolic, int diastolic, int pulse, boolean isDeleted, String otherText, String temp1Text, String temp2Text, String temp3Text, String temp4Text, String temp5Text, Long temp1Integer, Long temp2Integer, Long temp3Integer, Long temp4Integer, Long temp5Integer) {
        this.idByInsertTime = idByInsertTime;
        this.dataChangesTime = dataChangesTime;
        this.recordTime = recordTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.isDeleted = isDeleted;
        this.otherText = otherText;
        this.temp1Text = temp1Text;
        this.temp2Text = temp2Text;
        this.temp3Text = temp3Text;
        this.temp4Text = temp4Text;
        this.temp5Text = temp5Text;
        this.temp1Integer = temp1Integer;
        this.temp2Integer = temp2Integer;
        this.temp3Integer = temp3Integer;
        this.temp4Integer = temp4Integer;
        this.temp5Integer = temp5Integer;
    }
}
