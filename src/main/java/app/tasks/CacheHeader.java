package app.tasks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {
    public final int flags;
    public final long timestamp;
    public final int version;
    public final long length;

    public CacheHeader(int version, int flags, long timestamp, long length) {

        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.length = length;
    }

    public static CacheHeader readFrom(File file) throws IOException {
        try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
            return new CacheHeader(stream.readInt(), stream.readInt(), stream.readLong(), stream.readLong());
        }
    }

    public final void writeTo(File file) throws IOException {
        file.delete();
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {
            stream.writeInt(version);
            stream.writeInt(flags);
            stream.writeLong(timestamp);
            stream.writeLong(length);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o instanceof CacheHeader) {
            CacheHeader other = (CacheHeader)o;
            return this.flags == other.flags && this.timestamp == other.timestamp && this.version == other.version && this.length == other.length;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(flags, timestamp, version, length);
    }
}
