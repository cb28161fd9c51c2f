package com.ralmelia.bean;

import java.io.Serializable;

/**
 * App version info from app_version. No caller reads any member yet, so it has no fields.
 */
public class versionbean implements Serializable {
}
