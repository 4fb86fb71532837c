package com.lp.teckin.common.bean.message;

/**
 * The camera models the app adds, with the model name a camera reports.
 */
public enum IpcType {
    IPC_1080("IPC_1080"),
    TR100("TR100"),
    TS100("TS100"),
    TS200("TS200");

    private final String type;

    IpcType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The model with this name (case ignored); IPC_1080 for any other. */
    public static IpcType getIpcType(String type) {
        for (IpcType ipcType : values()) {
            if (ipcType.type.equalsIgnoreCase(type)) {
                return ipcType;
            }
        }
        return IPC_1080;
    }
}
