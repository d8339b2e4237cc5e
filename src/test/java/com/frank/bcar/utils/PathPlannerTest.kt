package com.frank.bcar.utils

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PathPlannerTest {
    // 100 px grid = 10 cm = one step: 2 s straight; 45° of turn take 1 s, plus 0.5 s a turn
    private fun plan(xs: String, ys: String): JSONObject =
        JSON.parseObject(Utils.getangledistancetime(xs, ys, xs.split(",").size, 10, 2.0, 0.5, 1.0, 45, 100, 10))

    private fun segments(xs: String, ys: String) = plan(xs, ys).getJSONObject("result").getJSONArray("data")
        .map { (it as JSONObject).getIntValue("direction") to it.getDoubleValue("time") }

    @Test
    fun straightAndTurningPathsGiveTheirDirections() {
        assertEquals(listOf(0 to 6.0), segments("50,50,50,50", "400,300,200,100"))
        // a hand's wobble stays straight
        assertEquals(listOf(0), segments("50,53,48,52,50", "400,330,250,160,100").map { it.first })
        // up 2 steps, right 3 (a right turn of 90°), up 3 (a left turn)
        assertEquals(listOf(0 to 4.0, 2 to 2.5, 0 to 4.0, 1 to 2.5, 0 to 4.0),
            segments("0,0,300,300", "300,100,100,-200"))
    }

    @Test
    fun pathShorterThanAStepIsRefused() {
        val reply = plan("10,40,60", "10,30,50")
        assertFalse(reply.getBooleanValue("success"))
        assertTrue(reply.getString("error_msg").isNotEmpty())
        assertTrue(reply.getJSONObject("result").getJSONArray("data").isEmpty())
    }
}
