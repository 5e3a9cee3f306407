package com.britevan.bususer.model;

public class UserAppealTypeVO {
}
