/*
 * Base for string encryption services: the constructor checks that the transformation starts with
 * the algorithm name, then keeps a key spec and the transformation. Subclasses implement encrypt
 * and decrypt using ciphers built by initializeEncryptionCipher.
 */
package com.caldador.eg.Core.Service.Abstract;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

abstract public class AbstractEncryptionService extends AbstractService {

    private SecretKeySpec mEncryptionSecretKeySpec;
    private String mEncryptionTransformation;


    public AbstractEncryptionService(byte[] encryptionKeyBytes, String encryptionAlgorithmTechnique, String encryptionTransformation) {

        // Fails before any key is built. For example, algorithm AES with transformation
        // DES/ECB/PKCS5Padding fails, while AES/CBC/PKCS5Padding passes.
        if (!isTransformationForSameAlgorithm(encryptionAlgorithmTechnique, encryptionTransformation)) {
            throw new IllegalArgumentException("the given "
                    + encryptionTransformation
                    + " not include the same given cryptographic algorithm technique: "
                    + encryptionAlgorithmTechnique
                    + ", \n" + "for more about transformation name format see: " +
                    "https://docs.oracle.com/javase/7/docs/api/javax/crypto/Cipher.html");
        }

        mEncryptionSecretKeySpec = new SecretKeySpec(encryptionKeyBytes, encryptionAlgorithmTechnique);
        mEncryptionTransformation = encryptionTransformation;

    }

    abstract public String encrypt(String data);

    abstract public String decrypt(String encryptedData);

    /**
     * Builds and initializes a new Cipher on each call, in a mode such as Cipher.ENCRYPT_MODE;
     * lookup and key errors go to the caller.
     */
    protected Cipher initializeEncryptionCipher(int encryptionMode) throws
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        Cipher cipherInstance = Cipher.getInstance(mEncryptionTransformation);
        cipherInstance.init(encryptionMode, mEncryptionSecretKeySpec);

        return cipherInstance;
    }

    private boolean isTransformationForSameAlgorithm(String alg, String transformation) {
        // Anchored, case-sensitive prefix test: for AES the pattern ^AES.* accepts
        // AES/GCM/NoPadding but not aes/GCM/NoPadding.
        String algorithmRegex = "^" +  alg + ".*";
        Pattern algorithmRegexPattern = Pattern.compile(algorithmRegex);
        Matcher algorithmRegexMatcher = algorithmRegexPattern.matcher(transformation);

        return algorithmRegexMatcher.matches();
    }

}
