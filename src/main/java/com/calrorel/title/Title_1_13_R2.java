package com.calrorel.title;

/**
 * Titles for 1.13.2 servers (v1_13_R2): the same call as on v1_13_R1.
 */
public class Title_1_13_R2 extends Title_1_13_R1 {
}
