package com.melravel.app.ui.common.form.interfaces

/**
 * Represents a key to store a Form Field
 *
 */
interface IFormField
