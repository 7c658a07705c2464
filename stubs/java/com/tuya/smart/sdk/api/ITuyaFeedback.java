// Stand-in for the Tuya SDK: entry to the feedback service.
package com.tuya.smart.sdk.api;

public interface ITuyaFeedback {

    ITuyaFeedbackManager getFeedbackManager();
}
