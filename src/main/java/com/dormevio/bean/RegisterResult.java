package com.dormevio.bean;

/**
 * Reply of user/register, filled by Gson. Nothing of it is read.
 */
public class RegisterResult {
}
