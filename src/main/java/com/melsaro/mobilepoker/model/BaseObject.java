package com.melsaro.mobilepoker.model;

import java.io.Serializable;

/**
 * Common base of every message the app passes around: server responses, outgoing requests and
 * local request payloads. Serializable so a message can travel in a Bundle.
 */
public class BaseObject implements Serializable {
}
