// Stand-in for Tencent iLive SDK (not served by any registry): bypass push options builder.
package com.tencent.ilivesdk.core;

public class ILivePushOption {

    public enum Encode { HLS, RTMP, HLS_AND_RTMP }

    public enum RecordFileType { NONE, HLS, FLV, HLS_FLV, MP4 }

    private String channelName, channelDesc;
    private Encode encode = Encode.RTMP;
    private boolean audioOnly;
    private RecordFileType recordFileType = RecordFileType.NONE;

    public ILivePushOption channelName(String name) { channelName = name; return this; }

    public ILivePushOption channelDesc(String desc) { channelDesc = desc; return this; }

    public ILivePushOption encode(Encode e) { encode = e; return this; }

    public ILivePushOption setAudioOnly(boolean only) { audioOnly = only; return this; }

    public ILivePushOption setRecordFileType(RecordFileType type) { recordFileType = type; return this; }

    public String getChannelName() { return channelName; }

    public Encode getEncode() { return encode; }

    public boolean isAudioOnly() { return audioOnly; }
}
