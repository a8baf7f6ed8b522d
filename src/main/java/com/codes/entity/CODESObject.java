package com.codes.entity;

/**
 * The root of the objects the server sends.
 */
public class CODESObject implements java.io.Serializable {
}
