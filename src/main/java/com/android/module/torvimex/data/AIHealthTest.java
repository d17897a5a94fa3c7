/*
 * Holds one health test linked to a chat and a message: its name, a lastTime value, an integer
 * state, a test id, a result object, a soft-delete flag, and spare long and string fields.
 * AIHealthTestDao writes these fields into the AIHEALTH_TEST table and builds instances through
 * the 19-argument constructor in the same field order. The 8-argument constructor supplies
 * defaults for the soft-delete and spare fields. The no-argument constructor leaves those fields
 * at their Java defaults.
 */
package com.android.module.torvimex.data;

import app.chat.model.AiTestResult;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * AI健康测试数据
 */
@Keep
public class AIHealthTest implements Serializable {
    /**
     * Serialization version for this class; changing it stops previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key. It is null before the first insert; after the insert, the DAO stores the row id
     * here.
     */
    private Long id;

    // 测试名称
    private String name;

    // 测试的消息id
    private Long messageId;

    // 测试的聊天id
    private Long chatId;

    /**
     * Nullable; when it is null, the DAO leaves the last_time column NULL.
     */
    private Long lastTime;

    // 测试状态
    private int state;

    // test id
    private String testId;

    // 测试结果
    private AiTestResult result;


    //是否软删除(0,1)
    private boolean isDeleted;
    //备份使用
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

    /**
     * Fills only the core fields: isDeleted is false, each long backup is 0 and each string backup
     * is an empty string. As a result, the DAO writes empty text rather than NULL into the string
     * backup columns.
     */
    public AIHealthTest(Long id, String name, Long messageId, Long chatId, Long lastTime, int state, String testId, AiTestResult result) {
        this(id, name, messageId, chatId, lastTime, state, testId, result, false, 0, 0, 0, 0, 0, "", "", "", "", "");
    }

    /**
     * Sets all 19 fields. The parameter order matches the column order that
     * AIHealthTestDao.readEntity passes in, so reordering the parameters breaks loading.
     */
    public AIHealthTest(Long id, String name, Long messageId, Long chatId, Long lastTime, int state, String testId,
            AiTestResult result, boolean isDeleted, long longBak1, long longBak2, long longBak3, long longBak4,
            long longBak5, String stringBak1, String stringBak2, String stringBak3, String stringBak4,
            String stringBak5) {
        this.id = id;
        this.name = name;
        this.messageId = messageId;
        this.chatId = chatId;
        this.lastTime = lastTime;
        this.state = state;
        this.testId = testId;
        this.result = result;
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
    }

    /**
     * Leaves the string backups null and the numeric fields 0, unlike the 8-argument constructor.
     */
    public AIHealthTest() {
    }


    public Long getChatId() {
        return this.chatId;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public Long getLastTime() {
        return this.lastTime;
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

    public Long getMessageId() {
        return this.messageId;
    }

    public String getName() {
        return this.name;
    }

    public AiTestResult getResult() {
        return this.result;
    }

    public int getState() {
        return this.state;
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

    public String getTestId() {
        return this.testId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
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

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The DAO writes a null result as NULL in test_result; any other value goes through its
     * converter.
     */
    public void setResult(AiTestResult result) {
        this.result = result;
    }

    /**
     * The DAO always stores state, so an unset value is saved as 0.
     */
    public void setState(int state) {
        this.state = state;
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

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
