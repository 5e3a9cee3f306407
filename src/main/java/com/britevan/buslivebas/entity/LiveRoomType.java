package com.britevan.buslivebas.entity;

public class LiveRoomType {
}
