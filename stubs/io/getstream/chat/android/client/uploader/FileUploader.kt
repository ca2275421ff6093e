// Stand-in for the chat SDK's FileUploader hook (stream-chat-android 6.x, not served): the client sends message attachments through it.
package io.getstream.chat.android.client.uploader

import io.getstream.chat.android.client.utils.ProgressCallback
import io.getstream.chat.android.models.UploadedFile
import io.getstream.chat.android.models.UploadedImage
import io.getstream.result.Result
import java.io.File

interface FileUploader {
    fun sendFile(channelType: String, channelId: String, userId: String, file: File): Result<UploadedFile>

    fun sendFile(
        channelType: String,
        channelId: String,
        userId: String,
        file: File,
        callback: ProgressCallback,
    ): Result<UploadedFile>

    fun sendImage(channelType: String, channelId: String, userId: String, file: File): Result<UploadedImage>

    fun sendImage(
        channelType: String,
        channelId: String,
        userId: String,
        file: File,
        callback: ProgressCallback,
    ): Result<UploadedImage>

    /** Nothing is kept on the stand-in's side, so there is nothing to remove. */
    fun deleteFile(channelType: String, channelId: String, userId: String, url: String): Result<Unit> =
        Result.Success(Unit)

    fun deleteImage(channelType: String, channelId: String, userId: String, url: String): Result<Unit> =
        Result.Success(Unit)
}
