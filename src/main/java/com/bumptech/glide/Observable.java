package com.bumptech.glide;

/** The readable name under which some files import {@link e_2}. */
public class Observable extends e_2 {
}
