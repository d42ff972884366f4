package com.weldazo.safemate.provider.base;

/**
 * A common interface for all models.
 */
public interface BaseModel {
}
