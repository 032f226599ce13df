package io.attractions.renvelor.model.utils
