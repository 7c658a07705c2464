package com.melrovel.lvke.activity;

import com.melrovel.lvke.login.PDFActivity;

/**
 * The user manual of the robot, opened from its settings: the manual screen PDFActivity (nothing
 * else opens it) under the name the settings screens use.
 */
public class LaserInstructionPDFActivity extends PDFActivity {
}
