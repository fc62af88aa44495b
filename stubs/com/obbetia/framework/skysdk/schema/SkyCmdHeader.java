package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Stand-in for the vendor IPC SDK's command header. Each new header gets its own command id; a
 * reply carries the id of the command it answers as its ack id.
 */
public class SkyCmdHeader implements Parcelable {

    private final String from;
    private final String to;
    private final String cmd;
    private final Priority priority;
    private final boolean needAck;
    private final boolean override;
    private final String cmdId;
    private String ackId = "";
    private String sourceId = "";

    public SkyCmdHeader(String from, String to, String cmd, Priority priority, boolean needAck, boolean override) {
        this(from, to, cmd, priority, needAck, override, UUID.randomUUID().toString());
    }

    private SkyCmdHeader(String from, String to, String cmd, Priority priority, boolean needAck, boolean override, String cmdId) {
        this.from = from;
        this.to = to;
        this.cmd = cmd;
        this.priority = priority;
        this.needAck = needAck;
        this.override = override;
        this.cmdId = cmdId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCmd() {
        return cmd;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getAckId() {
        return ackId;
    }

    public void setAckId(String ackId) {
        this.ackId = ackId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Priority getPriority() {
        return priority;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    public boolean isOverride() {
        return override;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(cmd);
        dest.writeInt(priority.ordinal());
        dest.writeInt(needAck ? 1 : 0);
        dest.writeInt(override ? 1 : 0);
        dest.writeString(cmdId);
        dest.writeString(ackId);
        dest.writeString(sourceId);
    }

    public static final Creator<SkyCmdHeader> CREATOR = new Creator<SkyCmdHeader>() {
        @Override
        public SkyCmdHeader createFromParcel(Parcel in) {
            SkyCmdHeader header = new SkyCmdHeader(in.readString(), in.readString(), in.readString(),
                    Priority.values()[in.readInt()], in.readInt() != 0, in.readInt() != 0, in.readString());
            header.ackId = in.readString();
            header.sourceId = in.readString();
            return header;
        }

        @Override
        public SkyCmdHeader[] newArray(int size) {
            return new SkyCmdHeader[size];
        }
    };
}
