/*
 * Encodes and decodes the MQTT UNSUBSCRIBE packet, type 10. To send one, the array-taking
 * constructor stores the topic names, and the wire layer then asks getMessageInfo,
 * getVariableHeader and getPayload for the flag bits, the two-byte message id and the
 * length-prefixed names. When one is received, the byte-taking constructor parses that same layout
 * back into msgId, topicNames and nameCount.
 */
package com.walletconnect;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttUnsubscribe extends MqttWireMessage {
    public String[] topicNames;
    public int nameCount;

    public MqttUnsubscribe(String[] topicNames) {
        super((byte) 10);
        this.topicNames = topicNames;
    }

    @Override
    public byte getMessageInfo() {
        // MQTT requires flag bits 0010 on UNSUBSCRIBE; 8 adds the duplicate bit, so a resent
        // packet yields 10.
        return (byte) (2 | (this.duplicate ? 8 : 0));
    }

    @Override
    public byte[] getVariableHeader() throws MqttException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
            // writeShort emits the id as two big-endian bytes; for example, 300 becomes 0x01 0x2C.
            dos.writeShort(this.msgId);
            dos.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            throw new MqttException(ex);
        }
    }

    @Override
    public byte[] getPayload() throws MqttException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);

            // Each name goes out in array order as a two-byte length followed by its UTF-8 bytes.
            for(int i = 0; i < this.topicNames.length; ++i) {
                this.encodeUTF8(dos, this.topicNames[i]);
            }

            dos.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            throw new MqttException(ex);
        }
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());
        buf.append(" names:[");

        // Prints only the first nameCount entries, the count that the decoding constructor fills
        // in.
        for(int i = 0; i < this.nameCount; ++i) {
            if (i > 0) {
                buf.append(", ");
            }

            buf.append("\"" + this.topicNames[i] + "\"");
        }

        buf.append("]");
        return buf.toString();
    }

    public MqttUnsubscribe(byte info, byte[] data) throws IOException {
        super((byte) 10);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(byteArrayInputStream);
        // readUnsignedShort keeps ids above 32767 positive, matching the unsigned two bytes
        // written by getVariableHeader.
        this.msgId = dis.readUnsignedShort();
        boolean lastReason = false;
        this.nameCount = 0;

        // Holds at most 10 names; the loop ends on the first exception, whether from reaching the
        // end of the data or from an eleventh name that does not fit.
        this.topicNames = new String[10];

        // Reads topic names until the stream is exhausted
        while(!lastReason) {
            try {
                this.topicNames[this.nameCount] = this.decodeUTF8(dis);
                this.nameCount++;
            } catch (Exception ex) {
                lastReason = true;
            }
        }

        dis.close();
    }
}
