// Stand-in for AWS KMS's DataKeySpec: the length of a data key.
package com.amazonaws.services.kms.model;

public enum DataKeySpec {
    AES_256, AES_128
}
