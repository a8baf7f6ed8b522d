package com.codes.entity;

/**
 * A news item; its first package is the content it announces.
 */
public class News extends CODESContentObject {
}
