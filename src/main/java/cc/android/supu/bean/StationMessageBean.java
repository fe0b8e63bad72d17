/*
 * One message with id, title, content, int type, data string, send time and a separate
 * informationID. Only the read flag can change after creation, through setRead; every other field
 * is read-only.
 */
package cc.android.supu.bean;

public class StationMessageBean extends BaseBean {

    private String messageId;
    private String title;
    private String content;
    /**
     * Int code; this class does not say how type relates to the data string.
     */
    private int type;
    private String data;
    private long sendTime;
    private boolean read;
    private String informationID;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public long getSendTime() {
        return sendTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getInformationID() {
        return informationID;
    }
}
