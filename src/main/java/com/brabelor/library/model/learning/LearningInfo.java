/*
 * Class without members; it holds no data.
 */
package com.brabelor.library.model.learning;

public class LearningInfo {
}
