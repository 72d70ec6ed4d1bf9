// Stands in for the speech transcription server: keeps, per transaction, the audio chunks it is sent. It recognises no speech, so it pushes no text.
package com.laiwang.idl.server;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TranscribeServer {
    public static final String ERR_TRANSACTION = "transaction_not_found";

    private static final TranscribeServer INSTANCE = new TranscribeServer();

    private final AtomicLong nextTransaction = new AtomicLong();
    private final Map<String, TreeMap<Integer, byte[]>> transactions = new ConcurrentHashMap<>();

    public static TranscribeServer getInstance() {
        return INSTANCE;
    }

    /** Opens a transaction and answers its id. */
    public String startTransaction() {
        String id = "tx" + nextTransaction.incrementAndGet();
        transactions.put(id, new TreeMap<Integer, byte[]>());
        return unnamed.DevLogManager.getInstance().logAnswer("/r/TranscribeServer/startTransaction", id);
    }

    /** Keeps chunk sequence of the transaction; null when accepted, else the error code. */
    public synchronized String receiveAudio(String transactionId, int sequence, byte[] data) {
        TreeMap<Integer, byte[]> chunks = transactionId == null ? null : transactions.get(transactionId);
        if (chunks == null) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/TranscribeServer/receiveAudio", ERR_TRANSACTION, transactionId, sequence, data);
        }
        chunks.put(sequence, data.clone());
        return unnamed.DevLogManager.getInstance().logAnswer("/r/TranscribeServer/receiveAudio", null, transactionId, sequence, data);
    }

    /** The audio received for the transaction, in sequence order. */
    public synchronized byte[] getAudio(String transactionId) {
        TreeMap<Integer, byte[]> chunks = transactions.get(transactionId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (chunks != null) {
            for (byte[] chunk : chunks.values()) {
                out.write(chunk, 0, chunk.length);
            }
        }
        return out.toByteArray();
    }
}
