/*
 * Holds one conversation as a serializable object. It stores the primary key, age and gender
 * values, a summary of the latest message (text, time, send state and type), the lists of sent and
 * reply message items, a soft-delete flag, and spare long and string fields. The all-arguments
 * constructor fills every field. The no-argument constructor leaves each field at its Java default
 * except gender, which starts at -1. getIsDeleted and isDeleted read the same flag, and
 * setIsDeleted and setDeleted write it, so callers may use either pair.
 */
package com.android.module.torvimex.data;

import app.chat.model.ReplyMessageItem;
import app.chat.model.SendMessageItem;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 会话数据类
 */
@Keep
public class AIChat implements Serializable {
    /**
     * Keeping this value fixed lets objects serialized earlier still be read after the class
     * changes. Changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 6172379599846299803L;
    //主键
    private Long id;

    private int age;
    /**
     * This -1 applies only through the no-argument constructor; the full constructor overwrites it
     * with whatever gender is passed.
     */
    private int gender = -1;
    //最后一条消息
    private String lastMessage;

    //最后一条消息更新时间
    private Long lastMessageTime;

    //最后一条消息的发送状态
    private int lastMessageState;

    //消息类型
    private int lastMessageType;

    /**
     * The list is assigned by reference in the constructor and setter, so later changes the caller
     * makes to it show through getSendMessages. Serializing an AIChat writes the list's elements
     * too, so each element must be Serializable.
     */
    private List<SendMessageItem> sendMessages;

    /**
     * Follows the same reference and serialization rules as sendMessages.
     */
    private List<ReplyMessageItem> replyMessages;

    //是否软删除(0,1)
    private boolean isDeleted;
    //备份使用
    private long longBak1;
    private long longBak2;
    private long longBak3;
    private long longBak4;
    private long longBak5;

    /**
     * Spare text fields; the no-argument constructor leaves them null.
     */
    private String stringBak1;
    private String stringBak2;
    private String stringBak3;
    private String stringBak4;
    private String stringBak5;

    /**
     * Assigns all 20 fields in declaration order. Callers pass the arguments by position, so the
     * parameter order must not change without updating them.
     */
    public AIChat(Long id, int age, int gender, String lastMessage, Long lastMessageTime, int lastMessageState, int lastMessageType, List<SendMessageItem> sendMessages, List<ReplyMessageItem> replyMessages, boolean isDeleted, long longBak1, long longBak2, long longBak3, long longBak4, long longBak5, String stringBak1, String stringBak2, String stringBak3, String stringBak4, String stringBak5) {
        this.id = id;
        this.age = age;
        this.gender = gender;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.lastMessageState = lastMessageState;
        this.lastMessageType = lastMessageType;
        this.sendMessages = sendMessages;
        this.replyMessages = replyMessages;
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
     * Leaves the id, time, message text and both lists null and the numbers 0, while gender keeps
     * its -1 initializer.
     */
    public AIChat() {
    }

    public int getAge() {
        return this.age;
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

    public String getLastMessage() {
        return this.lastMessage;
    }

    public int getLastMessageState() {
        return this.lastMessageState;
    }

    public Long getLastMessageTime() {
        return this.lastMessageTime;
    }

    public int getLastMessageType() {
        return this.lastMessageType;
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

    public List<ReplyMessageItem> getReplyMessages() {
        return this.replyMessages;
    }

    public List<SendMessageItem> getSendMessages() {
        return this.sendMessages;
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

    /**
     * Reads the same flag as getIsDeleted.
     */
    public boolean isDeleted() {
        return this.isDeleted;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Writes the same field as setIsDeleted, so either setter can be used.
     */
    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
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

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageState(int lastMessageState) {
        this.lastMessageState = lastMessageState;
    }

    /**
     * Accepts null, because the time is a boxed Long.
     */
    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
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

    public void setReplyMessages(List<ReplyMessageItem> replyMessages) {
        this.replyMessages = replyMessages;
    }

    public void setSendMessages(List<SendMessageItem> sendMessages) {
        this.sendMessages = sendMessages;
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
}
