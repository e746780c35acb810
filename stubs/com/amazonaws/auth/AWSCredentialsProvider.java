// Stand-in for the AWS SDK's AWSCredentialsProvider: a source of credentials (there are none here).
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
