/*
 * Encrypts and decrypts strings with AES through one shared instance, reporting failures to a
 * logger service. Encryption turns the text into bytes, runs them through a cipher prepared by the
 * parent class, Base64-encodes the result and then substitutes characters using the two pattern
 * lists. Decryption runs those steps in reverse order, so text is only recoverable when both sides
 * use the same key and cipher transformation.
 */
package com.caldador.eg.Core.Service.Encryption;

import android.util.Base64;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Service.Abstract.AbstractEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Utils.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AESEncryptionService extends AbstractEncryptionService {

    /**
     * This constant contains characters that should be removed from AES encrypted text
     */
    private static final List<String> REMOVED_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST = Arrays.asList(
            "\\\\+"
    );

    /**
     * This constant sets characters that should be replaced from AES encrypted text
     */
    private static final List<String> REPLACEMENT_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST = Arrays.asList(
            "\\\\-"
    );

    /**
     * Instance of AESEncryptionService (this class use singleton pattern)
     */
    private static AESEncryptionService sAesEncryptionServiceInstance;

    /**
     * Logger service for logging exceptions
     */
    private LoggerService mLoggerService;

    /**
     * Private constructor of AESEncryptionService
     *
     * @param applicationSecretKey Application secret key
     * @param cipherInstance       Cipher instance
     * @param loggerService        Logger service
     */
    private AESEncryptionService(byte[] applicationSecretKey, String cipherInstance, LoggerService loggerService) {
        // The algorithm is fixed to AES here; only the transformation string and key vary between
        // callers.
        super(applicationSecretKey, "AES", cipherInstance);
        mLoggerService = loggerService;
    }

    /**
     * Returns instance of AESEncryptionService
     *
     * @param applicationSecretKey Application secret key
     * @param cipherInstance       Cipher instance
     * @param loggerService        Logger service
     * @return AESEncryptionService Instance of AESEncryptionService
     */
    public static AESEncryptionService getInstance(byte[] applicationSecretKey, String cipherInstance, LoggerService loggerService) {
        // Only the first call builds the instance, so the key, cipher and logger passed on any
        // later call are ignored.
        if (sAesEncryptionServiceInstance == null) {
            sAesEncryptionServiceInstance = new AESEncryptionService(applicationSecretKey, cipherInstance, loggerService);
        }

        return sAesEncryptionServiceInstance;
    }


    @Override
    public String encrypt(String originalText) {
        // Uses the platform default charset; decrypt rebuilds the string with the same default, so
        // both ends must run under the same one.
        final byte[] textToBeEncrypted = originalText.getBytes();

        Cipher cipher;

        try {
            // Cipher setup failures are logged and rethrown as an unchecked IllegalStateException,
            // so callers need no checked-exception handling.
            cipher = initializeEncryptionCipher(Cipher.ENCRYPT_MODE);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            throw new IllegalStateException(e);
        }

        byte[] encryptedTextBytes;

        try {
            encryptedTextBytes = cipher.doFinal(textToBeEncrypted);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            throw new IllegalStateException(e);
        }

        String encryptedText;

        // Base64.DEFAULT inserts line breaks in long output and ends with a newline, and the
        // substitution below runs on that exact text.
        encryptedText = Base64.encodeToString(encryptedTextBytes, Base64.DEFAULT);

        try {
            // The removal list is passed before the replacement list here, and decrypt passes them
            // the other way round to undo this substitution.
            encryptedText = TextUtils.replace(encryptedText, REMOVED_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST, REPLACEMENT_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            return originalText;
        }

        return encryptedText;
    }

    @Override
    public String decrypt(String encryptedText) {
        byte[] encryptedTextBytes;

        try {
            // The substitution must be undone before Base64 decoding, or the decoder would see the
            // substituted characters.
            encryptedTextBytes = TextUtils.replace(encryptedText, REPLACEMENT_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST, REMOVED_CHARACTERS_FROM_ENCRYPTED_TEXT_LIST).getBytes();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            return encryptedText;
        }

        byte[] originalTextBytes = Base64.decode(encryptedTextBytes, Base64.DEFAULT);

        Cipher cipher;

        try {
            cipher = initializeEncryptionCipher(Cipher.DECRYPT_MODE);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            throw new IllegalStateException(e);
        }

        try {
            // A wrong key or altered input typically fails here with BadPaddingException, which
            // surfaces to the caller as IllegalStateException.
            originalTextBytes = cipher.doFinal(originalTextBytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            throw new IllegalStateException(e);
        }

        String originalText = new String(originalTextBytes);

        return originalText;
    }
}
