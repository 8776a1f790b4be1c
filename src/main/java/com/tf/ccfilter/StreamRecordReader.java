package com.tf.ccfilter;

import com.tf.ole.compound.EntryInputStream;

import java.io.IOException;

public class StreamRecordReader extends RecordReader {

    public EntryInputStream stream;

    protected byte[] dataBuffer;

    protected void readRecord() throws IOException {

        readHeader();
        this.readBody(length);

    }

    protected void readHeader() throws IOException {

        this.readFromStream(buffer, 0, 4);

        recordType = (short) ((buffer[0] & 0xff) | (buffer[1] & 0xff) << 8);

        length = (buffer[2] & 0xff) | (buffer[3] & 0xff) << 8;
    }

    protected void readBody(int length) throws IOException {
        int dataLen = length;
        readPosition = 4;

        dataLen = length;

        this.readFromStream(buffer, readPosition, dataLen);

        // with preloaded data, every record except type 2057 is taken from it
        if(dataBuffer != null && recordType != 2057) {

            System.arraycopy(dataBuffer, (int) (stream.getPosition() - dataLen), buffer, 4, dataLen);

        }
    }

    protected void readFromStream(byte[] buffer, int offset, int len) throws IOException {
        stream.read(buffer, offset, len);
    }
}
