/*
 * Wraps a command byte and its payload in a DataInputStream for sequential reads. readMessage only
 * acts on command 44, whose payload is an int followed by a UTF string. The string is handed to
 * AutoBot.gI().charChat.
 */
package app.autobot;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class MessageReader {
    public static byte cmd;
    private DataInputStream dataInput;
    public byte command;

    public MessageReader() {
    }

    public MessageReader(byte cmd, byte[] data) {
        // Stores the byte both on this instance and in the static cmd, so cmd always holds the
        // command of the most recently built reader.
        command = MessageReader.cmd = cmd;
        dataInput = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataInputStream reader() {
        return dataInput;
    }

    public static void readMessage(byte b, byte[] data) {
        // Any exception is swallowed, including an EOFException from a truncated payload, so a
        // short or malformed message has no effect.
        try {
            MessageReader msg = new MessageReader(b, data);
            switch (b) {
                case 44:
                    // The int is read only to move past it. readUTF then expects a two-byte length
                    // prefix followed by modified UTF-8 bytes.
                    msg.reader().readInt();
                    String boss = msg.reader().readUTF();
                    AutoBot.gI().charChat(boss);
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
