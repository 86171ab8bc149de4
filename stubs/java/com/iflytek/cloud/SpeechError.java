// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechError): a speech failure (the stand-in never fails: onCompleted gets null).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
